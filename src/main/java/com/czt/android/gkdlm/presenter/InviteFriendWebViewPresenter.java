/*
 * Declares a presenter for InviteFriendWebViewMvpView with no members beyond what BasePresenter
 * supplies.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.InviteFriendWebViewMvpView;

public class InviteFriendWebViewPresenter extends BasePresenter<InviteFriendWebViewMvpView>{

}
