/*
 * Debug screen that toggles a logging preference and lists the stored log records. onCreate sets
 * the switch from AppPrefs, adds one LogView per LogModel read through the database DAO, and wires
 * a button that deletes all rows and empties the list. Database failures are only logged.
 */
package allo.ua.ui.activities;

import allo.ua.R;
import allo.ua.ui.widget.LogView;
import allo.ua.utils.LogModel;
import allo.ua.utils.LogUtil;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import app.database.DatabaseHolder;
import app.prefs.AppPrefs;

import java.sql.SQLException;
import java.util.List;

public class SpeedTestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speed_test_activity);

        Switch logSwitch = findViewById(R.id.switch_log);
        logSwitch.setChecked(AppPrefs.getInstance().isLogEnabled());
        logSwitch.setOnCheckedChangeListener(SpeedTestActivity::onLogSwitchChanged);

        LinearLayout logsLayout = findViewById(R.id.ll_logs);
        // Catches any Exception, so a failure partway through the loop leaves the views already
        // added on screen.
        try {
            List<LogModel> logs = DatabaseHolder.getHelper(this).getLogModelDao().queryForAll();
            for (LogModel log : logs) {
                logsLayout.addView(new LogView(this, log));
            }
        } catch (Exception ex) {
            LogUtil.logMessageWithTagAndThrowable("SpeedTestActivity.class", "onCreate", ex);
        }
        findViewById(R.id.btn_clear_logs)
                .setOnClickListener(v -> {
                    try {
                        // A delete builder with no where clause removes every row. The views are
                        // cleared only after the delete succeeds, so the list still matches the
                        // table when it throws.
                        DatabaseHolder.getHelper(SpeedTestActivity.this).getLogModelDao()
                                .deleteBuilder()
                                .delete();

                        logsLayout.removeAllViews();
                    } catch (SQLException e) {
                        LogUtil.logMessageWithTagAndThrowable("SpeedTestActivity.class", "onClick", e);
                    }
                });
    }

    /**
     * Static because it uses no activity state. Each toggle is written straight to the preference.
     */
    private static void onLogSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        AppPrefs.getInstance().setLogEnabled(isChecked);
    }
}
