/*
 * An activity with no members of its own; logout opens it in a cleared task.
 */
package com.renritra.renritra;

public class logins extends BaseActivity {
}
