/*
 * Reads order statuses from DataManager and filters them by StatusType, which maps a status's type
 * number to NEW, OPEN, CLOSED or NOT_COMPLETED. Every lookup skips ids that no longer resolve.
 * getStatuses sorts by the order field, while the type filters keep DataManager's id order.
 */
package com.jalvito.shoper.ui.common;

import com.jalvito.shoper.App;
import com.jalvito.shoper.service.api.model.Status;
import com.jalvito.shoper.service.sync.DataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StatusHelper {

    public static String getStatus(Integer statusId) {
        Status status = null;
        if (statusId != null) {
            status = DataManager.getStatus(statusId);
        }
        if (status != null) {
            // Empty string for a null id, an unknown status or a missing translation in the
            // current language.
            if (status.getTranslations().containsKey(App.getLang())) {
                return status.getTranslations().get(App.getLang()).getName();
            }
        }
        return "";
    }

    public static List<Status> getStatuses() {
        List<Status> statuses = new ArrayList<>();
        List<Integer> statusIds = DataManager.getIds("status");
        for (Integer id : statusIds) {
            Status status = DataManager.getStatus(id);
            if (status != null) {
                statuses.add(status);
            }
        }
        Collections.sort(statuses, new StatusComparator());
        return statuses;
    }

    public static int getSelectedPosition(List<Status> statuses, int selectedId) {
        for (int i = 0; i < statuses.size(); i++) {
            if (statuses.get(i).getStatusId() == selectedId) {
                return i;
            }
        }
        return -1;
    }

    public static Status getDefaultStatus(StatusType type) {
        List<Integer> statusIds = DataManager.getIds("status");
        for (Integer id : statusIds) {
            Status status = DataManager.getStatus(id);
            // Returns the first status, in id order, whose type matches. Returns null when none
            // does.
            if (status != null && StatusType.valueOf(status.getType()) == type) {
                return status;
            }
        }
        return null;
    }

    public static List<Status> getStatues(StatusType type) {
        List<Integer> statusIds = DataManager.getIds("status");
        List<Status> statuses = new ArrayList<>();
        for (Integer id : statusIds) {
            Status status = DataManager.getStatus(id);
            if (status != null && StatusType.valueOf(status.getType()) == type) {
                statuses.add(status);
            }
        }
        return statuses;
    }

    public static List<Integer> getStatusesIds(StatusType type) {
        List<Integer> ids = new ArrayList<>();
        // The ids come from getStatues, so they follow id order and are not sorted by the order
        // field.
        for (Status status : getStatues(type)) {
            ids.add(status.getStatusId());
        }
        return ids;
    }

    public static class StatusComparator implements Comparator<Status> {

        @Override
        public int compare(Status status1, Status status2) {
            // Ascending by getOrder: orders 5 and 2 yield 3, so the status with order 2 comes
            // first.
            return status1.getOrder() - status2.getOrder();
        }
    }

    public enum StatusType {

        NEW(1), OPEN(2), CLOSED(3), NOT_COMPLETED(4);

        int value;

        StatusType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Reverse lookup from the stored number; 3 gives CLOSED. An unknown number gives null,
         * whereas the built-in valueOf(String) would throw.
         */
        public static StatusType valueOf(int value) {
            for (StatusType status : StatusType.values()) {
                if (status.getValue() == value) {
                    return status;
                }
            }
            return null;
        }
    }
}
