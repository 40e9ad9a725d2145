/*
 * Callback that receives the id of a clicked item.
 */
package com.daldera.frasesfilosOficas;

public interface ItemClickListener {

    void onItemClick(int itemId);
}
