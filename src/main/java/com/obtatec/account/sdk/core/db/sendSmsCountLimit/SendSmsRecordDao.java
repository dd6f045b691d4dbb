package com.obtatec.account.sdk.core.db.sendSmsCountLimit;

/**
 * Count of the SMS sent today, for the daily limit.
 */
public interface SendSmsRecordDao {
    /**
     * Call once for each SMS sent, so that today's count rises.
     */
    void RecordOnce();

    /**
     * Compared with the daily limit before another SMS is sent.
     */
    int getSendSmsCountToday();
}
