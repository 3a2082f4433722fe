package com.dorlavia.fight.free;

import com.dorlavia.android.util.loading.BaseLoadingActivity;

/**
 * Adds nothing. All loading behaviour, including the hand-off to MainActivity, comes from
 * BaseLoadingActivity.
 */
public class Launcher extends BaseLoadingActivity {

}
