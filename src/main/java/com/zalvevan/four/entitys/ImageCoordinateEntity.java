package com.zalvevan.four.entitys;

import java.io.Serializable;

/** An image placed on a TrademarkEntity; nothing in the app reads its fields. */
public class ImageCoordinateEntity implements Serializable {
}
