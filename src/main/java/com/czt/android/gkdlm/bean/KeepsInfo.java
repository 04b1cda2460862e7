/*
 * Read-only grouping of an AgentProduct, a related SubOrder and a UserKeeps record. Each getter
 * returns the stored reference.
 */
package com.czt.android.gkdlm.bean;

public class KeepsInfo {

    private AgentProduct agentProduct;
    private SubOrder refSubOrder;
    private UserKeeps userKeeps;

    public AgentProduct getAgentProduct() {
        return agentProduct;
    }

    public SubOrder getRefSubOrder() {
        return refSubOrder;
    }

    public UserKeeps getUserKeeps() {
        return userKeeps;
    }
}
