package com.jalvito.shoper.ui.event;

/**
 * Posted when the sync of one data type has ended.
 */
public class SyncEvent {

    private final String dataType;
    private final boolean success;

    public SyncEvent(String dataType, boolean success) {
        this.dataType = dataType;
        this.success = success;
    }

    public String getDataType() {
        return dataType;
    }

    public boolean isSuccess() {
        return success;
    }
}
