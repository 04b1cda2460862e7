/*
 * Gathers the pieces of a transfer detail: the agent product, the original order, the transfer
 * order, the user account and a list of UserKeep entries. It only stores references, so the
 * getters return the same objects that were set, including the live list, and each is null until
 * set.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class TransferDetailResponse {

    private AgentProduct agentProduct;
    private OrderBean order;
    private TransferOrder transferOrder;
    private UserInfo userAccount;
    private List<UserKeep> userKeepsList;

    public List<UserKeep> getUserKeepsList() {
        return userKeepsList;
    }

    public void setUserKeepsList(List<UserKeep> userKeepsList) {
        this.userKeepsList = userKeepsList;
    }

    public AgentProduct getAgentProduct() {
        return agentProduct;
    }

    public void setAgentProduct(AgentProduct agentProduct) {
        this.agentProduct = agentProduct;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public TransferOrder getTransferOrder() {
        return transferOrder;
    }

    public void setTransferOrder(TransferOrder transferOrder) {
        this.transferOrder = transferOrder;
    }

    public UserInfo getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserInfo userAccount) {
        this.userAccount = userAccount;
    }
}
