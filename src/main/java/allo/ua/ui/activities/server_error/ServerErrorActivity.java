package allo.ua.ui.activities.server_error;

import allo.ua.R;
import allo.ua.ui.activities.base.BaseActivity;
import allo.ua.ui.activities.splash.SplashActivity;

import android.content.Intent;
import android.os.Bundle;

/**
 * Shown by the launch screen when the server answers with an error (code 500 or above). Retry
 * runs the launch again in a fresh task.
 */
public class ServerErrorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_error);
        findViewById(R.id.retry).setOnClickListener(v -> retry());
    }

    private void retry() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
