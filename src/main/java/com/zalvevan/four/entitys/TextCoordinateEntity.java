package com.zalvevan.four.entitys;

import java.io.Serializable;

/** A text placed on a TrademarkEntity; nothing in the app reads its fields. */
public class TextCoordinateEntity implements Serializable {
}
