/*
 * Tests the beans end to end on an in-memory RMS that is emptied before each test. Beans are saved
 * through Caller and reloaded into fresh instances made by reflection. They are then checked by
 * field, by equality, by the per-class ids along their inheritance chain and by record counts in
 * each class's store. Other tests check how the version recorded in the metadata store changes
 * reading, and that short records, deleted ids and failed calls end in exceptions.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.EOFException;
import java.lang.reflect.Field;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

import net.sourceforge.zalvatra.persistence.beans.animals.Animal;
import net.sourceforge.zalvatra.persistence.beans.animals.Bird;
import net.sourceforge.zalvatra.persistence.beans.animals.EastUSFalcon;
import net.sourceforge.zalvatra.persistence.beans.animals.Falcon;
import net.sourceforge.zalvatra.persistence.beans.animals.MiniSucuri;
import net.sourceforge.zalvatra.persistence.beans.animals.Reptile;
import net.sourceforge.zalvatra.persistence.beans.animals.Snake;
import net.sourceforge.zalvatra.persistence.beans.animals.Sucuri;
import net.sourceforge.zalvatra.persistence.beans.animals.USFalcon;
import net.sourceforge.zalvatra.persistence.beans.primitive.TestBoolean;
import net.sourceforge.zalvatra.persistence.beans.primitive.TestByte;
import net.sourceforge.zalvatra.persistence.beans.primitive.TestChar;
import net.sourceforge.zalvatra.persistence.beans.primitive.TestDouble;
import net.sourceforge.zalvatra.persistence.beans.primitive.TestFloat;
import net.sourceforge.zalvatra.persistence.beans.primitive.TestInt;
import net.sourceforge.zalvatra.persistence.beans.primitive.TestLong;
import net.sourceforge.zalvatra.persistence.beans.primitive.TestShort;
import net.sourceforge.zalvatra.persistence.impl.PersistableMetadata;
import net.sourceforge.zalvatra.persistence.impl.PersistableMetadataManager;
import net.sourceforge.zalvatra.persistence.impl.RecordStoreManager;
import net.sourceforge.zalvatra.persistence.impl.__Persistable;

import org.junit.Before;
import org.junit.Test;

public class BeansTest {

    @Before
    public void startEmptyRMS() {
        // A fresh store manager per test keeps counts and record ids from carrying over, which
        // assertCounts(3, 3, 2, 1) below depends on.
        Caller.startEmptyRMS();
    }

    @Test
    public void primitiveBeansSaveAndLoadTheirX() throws Exception {
        TestBoolean aBoolean = new TestBoolean();
        aBoolean.setX(true);
        TestByte aByte = new TestByte();
        aByte.setX((byte) -5);
        TestChar aChar = new TestChar();
        aChar.setX('z');
        TestShort aShort = new TestShort();
        aShort.setX((short) -300);
        TestInt anInt = new TestInt();
        anInt.setX(123456789);
        TestLong aLong = new TestLong();
        // -(1L << 40) is -1099511627776, which needs more than 32 bits, so a long cut to an int on
        // the way through would fail.
        aLong.setX(-(1L << 40));
        TestFloat aFloat = new TestFloat();
        aFloat.setX(1.5f);
        TestDouble aDouble = new TestDouble();
        aDouble.setX(-2.25);
        __Persistable[] beans = { aBoolean, aByte, aChar, aShort, anInt, aLong, aFloat, aDouble };
        for (int i = 0; i < beans.length; i++) {
            Caller.save(beans[i]);
        }
        assertTrue(((TestBoolean) reload(aBoolean)).getX());
        assertEquals(-5, ((TestByte) reload(aByte)).getX());
        assertEquals('z', ((TestChar) reload(aChar)).getX());
        assertEquals(-300, ((TestShort) reload(aShort)).getX());
        assertEquals(123456789, ((TestInt) reload(anInt)).getX());
        assertEquals(-(1L << 40), ((TestLong) reload(aLong)).getX());
        // A delta of 0 asks for an exact match; 1.5 and -2.25 are exact in binary, so any change
        // in the round trip shows.
        assertEquals(1.5f, ((TestFloat) reload(aFloat)).getX(), 0);
        assertEquals(-2.25, ((TestDouble) reload(aDouble)).getX(), 0);
    }

    @Test
    public void snakeChainKeepsEachAncestorInItsOwnStoreAndResavesInPlace() throws Exception {
        __Persistable[] saved = { new Snake(), new Sucuri(), new MiniSucuri() };
        for (int i = 0; i < saved.length; i++) {
            Caller.save(saved[i]);
        }
        // The test expects a bean to add one record to its own store and one to each ancestor's.
        // Snake adds to Snake and Reptile, Sucuri to Sucuri, Snake and Reptile, and MiniSucuri to
        // all four, giving Reptile 3, Snake 3, Sucuri 2, MiniSucuri 1.
        assertCounts(3, 3, 2, 1);
        for (int i = 0; i < saved.length; i++) {
            __Persistable loaded = reload(saved[i]);
            assertEquals(ids(saved[i]), ids(loaded));
            // A loaded bean has an id above 0, so Caller.save overwrites with setRecord instead of
            // adding; the unchanged ids and the unchanged counts after the loop check that.
            Caller.save(loaded);
            assertEquals(ids(saved[i]), ids(loaded));
        }
        assertCounts(3, 3, 2, 1);
    }

    @Test
    public void falconChainRestoresXAndEquality() throws Exception {
        Falcon falcon = new Falcon();
        falcon.setX(Boolean.TRUE);
        USFalcon usFalcon = new USFalcon();
        usFalcon.setX(Boolean.FALSE);
        Falcon[] saved = { falcon, usFalcon, new EastUSFalcon() };
        for (int i = 0; i < saved.length; i++) {
            Caller.save(saved[i]);
            Falcon loaded = (Falcon) reload(saved[i]);
            assertEquals(saved[i].getX(), loaded.getX());
            // The reloaded copy must match the saved bean under equals and hashCode, not only in
            // x.
            assertEquals(saved[i], loaded);
            assertEquals(saved[i].hashCode(), loaded.hashCode());
            assertEquals(ids(saved[i]), ids(loaded));
        }
        USFalcon sameState = new USFalcon();
        sameState.setX(Boolean.TRUE);
        // The test expects equals to tell the two classes apart from either side even when x
        // matches.
        assertFalse(falcon.equals(sameState));
        assertFalse(sameState.equals(falcon));
        assertFalse(falcon.equals(new Falcon()));
        assertFalse(falcon.equals(null));
    }

    @Test
    public void deleteRemovesEveryAncestorRecordAndSaveAddsThemAgain() throws Exception {
        MiniSucuri snake = new MiniSucuri();
        Caller.save(snake);
        Caller.delete(snake);
        assertCounts(0, 0, 0, 0);
        // Every class in the chain is reset to id 0, not only the outermost, and that is what lets
        // the next save add all four records again.
        assertEquals("MiniSucuri=0 Sucuri=0 Snake=0 Reptile=0 ", ids(snake));
        Caller.save(snake);
        assertCounts(1, 1, 1, 1);
    }

    @Test
    public void versionRecordedInTheRMSDecidesWhetherTheFlagIsSkipped() throws Exception {
        TestInt saved = new TestInt();
        saved.setX(5);
        TestInt unrecorded = new TestInt();
        // Nothing has been saved yet, so the metadata store has no TestInt entry; the test expects
        // a record written with its flag to read back as 5 in that case.
        unrecorded.__deserialize(saved.__serialize(true), true);
        assertNull(PersistableMetadataManager.getRMSBasedMetadata(TestInt.class.getName()).getRecordStoreVersion());
        assertEquals(5, unrecorded.getX());

        // Saving creates TestInt's store, and RecordStoreManager records version 1.4.0 for the
        // class when it creates a store.
        Caller.save(saved);
        assertEquals("1.4.0",
                PersistableMetadataManager.getRMSBasedMetadata(TestInt.class.getName()).getRecordStoreVersion());
        assertEquals(5, ((TestInt) reload(saved)).getX());

        TestShort old = new TestShort();
        // Creating TestShort's store by hand records it with version 1.3.0, and the store is
        // closed at once because it only has to exist. The bytes 0, 9 hold just a big-endian short
        // 9 with no leading int flag, and the test expects them to read as 9.
        RecordStoreManager.closeRecordStore(RecordStoreManager.getRecordStore(old.getRecordStoreName(),
                new PersistableMetadata(TestShort.class.getName(), "1.3.0")));
        old.__deserialize(new byte[] { 0, 9 }, true);
        assertEquals(9, old.getX());
    }

    @Test(expected = EOFException.class)
    public void recordTooShortForItsFieldThrowsEOFException() throws Exception {
        // The first four bytes are the flag 1, which leaves four bytes where a long needs eight,
        // so reading runs out of input.
        new TestLong().__deserialize(new byte[] { 0, 0, 0, 1, 0, 0, 0, 0 }, true);
    }

    @Test(expected = InvalidRecordIDException.class)
    public void deletedRecordCannotBeLoaded() throws Exception {
        TestInt saved = new TestInt();
        Caller.save(saved);
        int id = saved.__getId();
        Caller.delete(saved);
        Caller.load(new TestInt(), id);
    }

    @Test
    public void failedSaveOrLoadClosesTheAncestorStore() throws Exception {
        Falcon falcon = new Falcon();
        Caller.save(falcon);
        Falcon copy = (Falcon) reload(falcon);
        Caller.delete(falcon);
        try {
            // copy still holds the ids of records that delete removed, so writing it in place
            // finds no record to overwrite.
            Caller.save(copy);
            fail();
        } catch (InvalidRecordIDException e) {
        }
        // RecordStore.deleteRecordStore throws while the store is open, so this passes only if the
        // failed call above left the Bird store closed.
        RecordStore.deleteRecordStore(new Bird().getRecordStoreName());
        try {
            new Falcon().__deserialize(new byte[] { 0, 0, 0, 1 }, true);
            fail();
        } catch (EOFException e) {
        }
        // The same check follows a failed read: 0, 0, 0, 1 is only the flag, so reading the fields
        // hits EOFException, and the Bird store must again be closed.
        RecordStore.deleteRecordStore(new Bird().getRecordStoreName());
    }

    private static __Persistable reload(__Persistable saved) throws Exception {
        // A new instance of the saved bean's runtime class starts empty, so whatever the caller
        // checks came from the record.
        __Persistable bean = (__Persistable) saved.getClass().getDeclaredConstructor().newInstance();
        return Caller.load(bean, saved.__getId());
    }

    private static void assertCounts(int reptile, int snake, int sucuri, int miniSucuri) throws Exception {
        assertEquals(reptile, Caller.count(new Reptile()));
        assertEquals(snake, Caller.count(new Snake()));
        assertEquals(sucuri, Caller.count(new Sucuri()));
        assertEquals(miniSucuri, Caller.count(new MiniSucuri()));
    }

    /**
     * The id each class of the bean's chain keeps for its own part, outermost first.
     */
    private static String ids(Object bean) throws Exception {
        StringBuffer ids = new StringBuffer();
        // The walk stops at Animal. Each class below it must declare its own __id, or
        // getDeclaredField throws. For a deleted MiniSucuri the result is MiniSucuri=0 Sucuri=0
        // Snake=0 Reptile=0, with a trailing space.
        for (Class<?> c = bean.getClass(); c != Animal.class; c = c.getSuperclass()) {
            Field id = c.getDeclaredField("__id");
            id.setAccessible(true);
            ids.append(c.getSimpleName()).append('=').append(id.getInt(bean)).append(' ');
        }
        return ids.toString();
    }

}
