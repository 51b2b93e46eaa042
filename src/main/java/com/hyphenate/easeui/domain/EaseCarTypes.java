package com.hyphenate.easeui.domain;

import java.io.Serializable;

/**
 * A car type listed on a picture-text chat card (PictureText's carTypesList); the card's JSON
 * does not carry it, so no field of it is read.
 */
public class EaseCarTypes implements Serializable {
}
