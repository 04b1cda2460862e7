/*
 * Binds PersonalSecWorkMvpView to BasePresenter and adds no requests of its own.
 */
package com.czt.android.gkdlm.presenter;

import com.czt.android.gkdlm.views.PersonalSecWorkMvpView;

public class PersonalSecWorkPresenter extends BasePresenter<PersonalSecWorkMvpView> {

  public PersonalSecWorkPresenter() {

  }
}
