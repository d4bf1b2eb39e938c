// Stand-in for the update checker's ForceUpdateListener: not served here; called when a forced update's dialog is cancelled.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {

    void onShouldForceUpdate();
}
