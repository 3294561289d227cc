/*
 * Abstract activity base extending BaseActivity with no added members.
 */
package com.obdetec.llws.base;

import com.pingan.baselibs.base.BaseActivity;

public abstract class BaseExtActivity extends BaseActivity {

}
