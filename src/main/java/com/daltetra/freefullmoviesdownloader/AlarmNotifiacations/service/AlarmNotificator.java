/*
 * Declares scheduling by an enum notification type, plus a no-argument clear.
 */
package com.daltetra.freefullmoviesdownloader.AlarmNotifiacations.service;

interface AlarmNotificator<T extends Enum<T>> {

    void schedule(T notificationType);

    void clear();

}
