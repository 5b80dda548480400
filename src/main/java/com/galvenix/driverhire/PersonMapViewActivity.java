/*
 * Declares no members of its own, so all of its behaviour comes from BaseMapActivity.
 */
package com.galvenix.driverhire;

import com.galvenix.activity.BaseMapActivity;

public class PersonMapViewActivity extends BaseMapActivity {
}
