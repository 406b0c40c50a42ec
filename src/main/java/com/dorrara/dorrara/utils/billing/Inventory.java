package com.dorrara.dorrara.utils.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the known SKU details and purchases, keyed by SKU.
 */
public class Inventory {
	/**
	 * Both maps are keyed by SKU, so adding a second entry with the same SKU replaces the first.
	 */
	Map<String, SkuDetails> skuDetailsMap = new HashMap<String, SkuDetails>();
	Map<String, Purchase> purchaseMap = new HashMap<String, Purchase>();

	Inventory() {
	}

	/**
	 * Returns the SKUs of the purchases of the given item type.
	 *
	 * @param itemType The product item type.
	 *
	 * @return The list of purchased SKUs for the item type.
	 */
	List<String> getPurchaseSkus(String itemType) {
		// Each call builds a new list. Its order follows HashMap iteration, which is unspecified.
		List<String> purchaseList = new ArrayList<String>();
		for (Purchase purchase : purchaseMap.values()) {
			if (purchase.getItemType().equals(itemType)) {
				purchaseList.add(purchase.getSku());
			}
		}
		return purchaseList;
	}

	/**
	 * Adds a new item to the store inventory.
	 *
	 * @param skuDetails SkuDetail to add to the store.
	 */
	void addSkuDetails(SkuDetails skuDetails) {
		skuDetailsMap.put(skuDetails.getSku(), skuDetails);
	}

	/**
	 * Adds a new item to the user inventory.
	 *
	 * @param purchase The purchase for the user inventory.
	 */
	void addPurchase(Purchase purchase) {
		purchaseMap.put(purchase.getSku(), purchase);
	}
}
