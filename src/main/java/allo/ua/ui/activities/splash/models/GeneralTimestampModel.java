package allo.ua.ui.activities.splash.models;

import com.j256.ormlite.field.DatabaseField;

/**
 * ORMLite row that DatabaseManager keeps at most one of; a fresh instance stands for "none
 * stored".
 */
public class GeneralTimestampModel {
    @DatabaseField(generatedId = true)
    private int id;

    public GeneralTimestampModel() {
        //Empty constructor
    }
}
