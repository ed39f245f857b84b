/*
 * An activity with no members of its own; the tests expect it to open from section9.
 */
package com.renritra.renritra;

public class MMAPPSBank extends BaseActivity {
}
