/*
 * An activity with no members of its own; the tests expect it to open from section2.
 */
package com.renritra.renritra;

public class MMAPPSProfile extends BaseActivity {
}
