/*
 * Abstract fragment base for the app, adding no members to BaseFragment.
 */
package com.obdetec.llws.base;

import com.pingan.baselibs.base.BaseFragment;

public abstract class BaseAppComponent extends BaseFragment {

}
