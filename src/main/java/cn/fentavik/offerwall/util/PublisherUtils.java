/*
 * Splits the publisher id at underscores. For "123_45", getAppId gives "123" and getChannelId
 * gives "45"; a null id gives empty strings.
 */
package cn.fentavik.offerwall.util;

import cn.fentavik.ayc.OfferWalls;

public class PublisherUtils {
	public static String getAppId() {
		return OfferWalls.getPublisherId() != null ? OfferWalls
				.getPublisherId().split("_")[0] : "";
	}

	public static String getChannelId() {
		return OfferWalls.getPublisherId() != null ? OfferWalls
				.getPublisherId().split("_")[1] : "";
	}
}
