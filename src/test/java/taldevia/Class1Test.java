/*
 * Tests the component by calling Class1 the way a Java caller would. Every test reads the same
 * sample file with the same controllers and time span, and compares the result with ROWS. Each
 * construction path is covered: default, folder and options. The tests also cover the list and
 * array call forms, main's printed output, and the error messages. After each test, every live
 * instance is disposed, so no instance carries over into the next test.
 */
package taldevia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The component's jobs, each through Class1 as a Java caller uses it. */
public class Class1Test
{
    private static final String FILE = "src/test/resources/SAMPLE.cdf";
    /**
     * Controller 102 is asked for before 101, and ROWS puts its values in the second column, so
     * the columns follow the requested order rather than numeric order.
     */
    private static final double[] IDS = {102, 101};
    private static final double[] TIMES = {8, 12};
    /** The samples from 8 to 12 hours: the time, then controllers 102 and 101. */
    private static final double[][] ROWS = {{8, 2.2, 1.2}, {10, 2.3, 1.3}, {12, 2.4, 1.4}};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Without this, instances made in one test would stay live into the next.
     */
    @After
    public void disposeAll()
    {
        Class1.disposeAllInstances();
    }

    @Test
    public void defaultConstructorGivesTheRowsInAirpathOrder() throws MWException
    {
        assertArrayEquals(ROWS, (double[][]) new Class1().taldevia(1, FILE, IDS, TIMES)[0]);
    }

    @Test
    public void pathConstructorReadsTheArchiveInThatFolder() throws Exception
    {
        File dir = folder.newFolder();
        Files.copy(Class1.class.getResourceAsStream("taldevia.ctf"), dir.toPath().resolve("taldevia.ctf"));
        assertArrayEquals(ROWS, (double[][]) new Class1(dir.getPath()).taldevia(1, FILE, IDS, TIMES)[0]);
        // A fresh folder holds no taldevia.ctf, so building a component from it must fail.
        String empty = folder.newFolder().getPath();
        assertThrows(MWException.class, () -> new Class1(empty));
    }

    @Test
    public void optionsWithoutSourceUseTheDefaultSourceAndStayUnchanged() throws MWException
    {
        MWComponentOptions options =
            new MWComponentOptions(new MWCtfExtractLocation(folder.getRoot().getPath()), null);
        assertArrayEquals(ROWS, (double[][]) new Class1(options).taldevia(1, FILE, IDS, TIMES)[0]);
        // Passing options with a null source must not write the default source back into the
        // caller's object.
        assertNull(options.getCtfSource());
    }

    @Test
    public void listAndArrayFormsFillTheCallersOutputs() throws MWException
    {
        Class1 component = new Class1();
        // Arrays.asList over a one-element array gives a fixed-size list with one null slot, so
        // set can fill it but add would throw.
        List<Object> lhs = Arrays.asList(new Object[1]);
        component.taldevia(lhs, Arrays.asList(FILE, IDS, TIMES));
        assertArrayEquals(ROWS, (double[][]) lhs.get(0));
        Object[] out = new Object[1];
        component.taldevia(out, new Object[] {FILE, IDS, TIMES});
        assertArrayEquals(ROWS, (double[][]) out[0]);
    }

    @Test
    public void mainPrintsTheRows()
    {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // On the command line, vectors are given as text in bracket form.
            Class1.main(new String[] {FILE, "[102 101]", "[8 12]"});
        } finally {
            System.setOut(stdout);
        }
        // Runs of whitespace are collapsed so that column padding does not matter; the nine
        // numbers are the three ROWS printed in order with four decimals.
        assertEquals("8.0000 2.2000 1.2000 10.0000 2.3000 1.3000 12.0000 2.4000 1.4000",
                     printed.toString().trim().replaceAll("\\s+", " "));
    }

    @Test
    public void functionErrorsGiveMWExceptionWithTheirMessage() throws MWException
    {
        Class1 component = new Class1();
        // Times given as 12 then 8 make the end time earlier than the start, and the message
        // quotes both values.
        assertEquals("TIMEVECTOR: T2 (8) must be greater than T1 (12)", assertThrows(MWException.class,
            () -> component.taldevia(1, FILE, IDS, new double[] {12, 8})).getMessage());
        assertEquals("AIRPATH: TAS controller 104 is not in " + FILE, assertThrows(MWException.class,
            () -> component.taldevia(1, FILE, new double[] {101, 104}, TIMES)).getMessage());
    }

    @Test
    public void disposeAllInstancesDisposesEveryLiveInstance() throws MWException
    {
        // Both instances exist before the static call, so both must be disposed by it.
        Class1 first = new Class1(), second = new Class1();
        Class1.disposeAllInstances();
        assertThrows(MWException.class, () -> first.taldevia(1, FILE, IDS, TIMES));
        assertThrows(MWException.class, () -> second.taldevia(1, FILE, IDS, TIMES));
    }
}
