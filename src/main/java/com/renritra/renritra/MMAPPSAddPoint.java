/*
 * An activity with no members of its own; it behaves as BaseActivity does.
 */
package com.renritra.renritra;

public class MMAPPSAddPoint extends BaseActivity {
}
