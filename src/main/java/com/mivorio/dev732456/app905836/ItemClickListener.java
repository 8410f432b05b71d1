/*
 * Callback for opening the content of the item at a given position.
 */
package com.mivorio.dev732456.app905836;

public interface ItemClickListener {
    void openContent(int position);
}
