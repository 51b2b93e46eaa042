/*
 * Empty event class that carries no data, so only its type signals anything.
 */
package net.telvevio.xiaobihuan.common.event;

public class SwipeReportListEvent {
}
