/*
 * Checks storage on a fresh app. Every Setting value starts from its default, and the UUID from
 * CustomApplication is stored once and read back by Setting. FetalMovement records keep their
 * order, count, edits, deletions and field values, nulls included, when read back from the table.
 */
package com.syrorex.taidocounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syrorex.taidocounter.util.CustomApplication;
import com.syrorex.taidocounter.util.PrefUtils;
import com.syrorex.taidocounter.util.Setting;

import db.FetalMovement;

import org.junit.Test;

import java.util.List;

/** Settings and records as stored, read back as the app reads them. */
public class PersistenceTest extends AppDriver {

    @Test
    public void settingsStartFromTheirDefaultsAndTheIdIsMadeOnce() {
        assertEquals(0, Setting.loadColorNumber(app));
        assertEquals(0, Setting.loadBootCount(app));
        assertEquals(0, Setting.loadBeforeCount(app));
        assertEquals(0, Setting.loadBeforeStartTime(app));
        assertTrue(Setting.isFirstCount(app));
        assertFalse(Setting.showFloatingBtn(app));
        assertFalse(Setting.isShownReviewDialog(app));
        assertNull(PrefUtils.loadString(app, "never saved"));

        String uuid = CustomApplication.getUUID();
        // 36 is the length of a UUID in its hyphenated text form.
        assertEquals(36, uuid.length());
        assertEquals(uuid, Setting.loadUUID(app));
    }

    @Test
    public void recordsAreOrderedByDateAndCounted() {
        // Dates are saved out of order, so the order asserted below comes from created_date, not
        // from insert order.
        record(20, 1f, "middle");
        FetalMovement newest = record(30, 1f, "newest");
        record(10, 1f, "oldest");
        List<FetalMovement> all = FetalMovement.all();
        assertEquals("newest", all.get(0).getMessage());
        assertEquals("oldest", all.get(2).getMessage());
        assertEquals("oldest", FetalMovement.allAsc().get(0).getMessage());
        assertEquals(3, FetalMovement.count());

        newest.setMessage("edited");
        // Saving an object that already has an id updates its row, so the count stays 3.
        newest.save();
        assertEquals(3, FetalMovement.count());
        newest.delete();
        assertEquals(2, FetalMovement.count());
        assertEquals("middle", FetalMovement.all().get(0).getMessage());
    }

    @Test
    public void fieldsSurviveTheTableAndNullsStayNull() {
        record(5, 12.5f, "memo");
        new FetalMovement().save();
        // Read from the table, not from the session's cache.
        CustomApplication.getMyOpenHelper().getDaoSession().clear();
        List<FetalMovement> all = FetalMovement.allAsc();
        // The all-null record comes first because SQLite sorts NULL before any value in ascending
        // order.
        FetalMovement empty = all.get(0);
        assertNull(empty.getCreated_date());
        assertNull(empty.getMessage());
        assertNull(empty.getTime());
        FetalMovement full = all.get(1);
        assertEquals(5L, (long) full.getCreated_date());
        assertEquals("memo", full.getMessage());
        // 12.5 is exact in float, so a zero delta holds after the round trip through REAL.
        assertEquals(12.5f, full.getTime(), 0f);
    }
}
