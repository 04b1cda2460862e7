/*
 * Declares a presenter for MessageMvpView with no members beyond what BasePresenter supplies.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.MessageMvpView;

public class MessagePresenter extends BasePresenter<MessageMvpView>{

}
