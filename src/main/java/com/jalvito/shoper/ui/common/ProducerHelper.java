/*
 * Collects every producer whose id DataManager lists, and finds a producer's position in such a
 * list by its id.
 */
package com.jalvito.shoper.ui.common;

import com.jalvito.shoper.service.api.model.Producer;
import com.jalvito.shoper.service.sync.DataManager;

import java.util.ArrayList;
import java.util.List;

public class ProducerHelper {

    public static List<Producer> getProducers() {
        List<Producer> producers = new ArrayList<>();
        List<Integer> producerIds = DataManager.getIds("producer");
        for (Integer id : producerIds) {
            Producer producer = DataManager.getProducer(id);
            // Ids that no longer resolve to a producer are skipped, so the result can be shorter
            // than the id list.
            if (producer != null) {
                producers.add(producer);
            }
        }
        return producers;
    }

    public static int getSelectedPosition(List<Producer> producers, int selectedId) {
        for (int i = 0; i < producers.size(); i++) {
            if (producers.get(i).getProducerId() == selectedId) {
                return i;
            }
        }
        // Returns -1 when no producer in the list has the id.
        return -1;
    }
}
