/*
 * Runs the beans outside the tests. It saves a TestInt, an EastUSFalcon and a MiniSucuri, loads
 * each into a new instance by the id its save assigned and prints the results. It then deletes the
 * loaded MiniSucuri and prints how many records remain in each ancestor's store.
 */
package backend;

import net.sourceforge.zalvatra.persistence.beans.animals.EastUSFalcon;
import net.sourceforge.zalvatra.persistence.beans.animals.MiniSucuri;
import net.sourceforge.zalvatra.persistence.beans.animals.Reptile;
import net.sourceforge.zalvatra.persistence.beans.animals.Snake;
import net.sourceforge.zalvatra.persistence.beans.animals.Sucuri;
import net.sourceforge.zalvatra.persistence.beans.primitive.TestInt;
import net.sourceforge.zalvatra.persistence.impl.__Persistable;

/**
 * Saves three beans on MicroEmulator's desktop RMS, loads them back, then deletes one.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        Caller.startEmptyRMS();
        TestInt number = new TestInt();
        // The first argument, if given, must parse as an int, or parseInt throws
        // NumberFormatException; 42 is used otherwise.
        number.setX(args.length > 0 ? Integer.parseInt(args[0]) : 42);
        EastUSFalcon falcon = new EastUSFalcon();
        falcon.setX(Boolean.TRUE);
        MiniSucuri snake = new MiniSucuri();
        Caller.save(number);
        Caller.save(falcon);
        Caller.save(snake);

        TestInt loadedNumber = (TestInt) Caller.load(new TestInt(), number.__getId());
        EastUSFalcon loadedFalcon = (EastUSFalcon) Caller.load(new EastUSFalcon(), falcon.__getId());
        MiniSucuri loadedSnake = (MiniSucuri) Caller.load(new MiniSucuri(), snake.__getId());
        System.out.println("TestInt x: " + loadedNumber.getX());
        System.out.println("EastUSFalcon x: " + loadedFalcon.getX());
        System.out.println("EastUSFalcon equals the saved one: " + loadedFalcon.equals(falcon));

        Caller.delete(loadedSnake);
        // The delete test expects each of these counts to be 0 once the only MiniSucuri is
        // deleted.
        __Persistable[] ancestors = { new Sucuri(), new Snake(), new Reptile() };
        for (int i = 0; i < ancestors.length; i++) {
            System.out.println("Records left in " + ancestors[i].getRecordStoreName() + ": "
                    + Caller.count(ancestors[i]));
        }
    }

}
