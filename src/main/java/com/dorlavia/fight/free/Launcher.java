package com.dorlavia.fight.free;

import com.dorlavia.android.util.loading.PLoadingActivity;

/**
 * Adds nothing. All loading behaviour, including the hand-off to MainActivity, comes from
 * PLoadingActivity.
 */
public class Launcher extends PLoadingActivity {

}
