/*
 * An activity with no members of its own; the tests expect it to open from section16.
 */
package com.renritra.renritra;

public class MMAPPSPassword extends BaseActivity {
}
