package l7;

import android.content.Context;

import m7.PackageFetchCallback;

/** Loads the agent's orders; execute takes the "getorders" request the screen builds. */
public class LoadOrdersTask extends NetworkTask {

    public LoadOrdersTask(Context context, PackageFetchCallback callback) {
        super(context, callback);
    }
}
