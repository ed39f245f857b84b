/*
 * An activity with no members; the tests expect it to open with three string extras.
 */
package com.renritra.renritra;

public class MMAPPSHistory extends BaseActivity {
}
