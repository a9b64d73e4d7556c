// Stand-in for the MATLAB Runtime's javabuilder API, used because that runtime cannot be had here.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A runtime instance: it unpacks the component's CTF archive and runs each call of a MATLAB
 * function in a new GNU Octave process (octave-cli), with the unpacked archive on its path.
 */
public class MWMCR
{
    /** Octave prints this on stderr at every exit, also after success. */
    private static final String sExitNoise =
        "error: ignoring const execution_exception& while preparing to exit";

    private final Path fDir;
    private boolean fDisposed;

    private MWMCR(Path dir)
    {
        fDir = dir;
    }

    /** Unpacks the archive from the options' CTF source into the extract location. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass,
                                    String componentName, String componentId, int[] version)
        throws MWException
    {
        String archive = componentName + ".ctf";
        Path dir = Paths.get(options.getExtractLocation().getDir(), componentId);
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(archive))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Path file = dir.resolve(entry.getName());
                Files.createDirectories(entry.isDirectory() ? file : file.getParent());
                if (!entry.isDirectory())
                    Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new MWException("Cannot open the CTF archive " + archive + ": " + e.getMessage());
        }
        return new MWMCR(dir);
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /** Runs the function as a standalone program: each word is a char argument, no output. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        invoke(new ArrayList<Object>(), Arrays.asList((Object[]) args), signature);
    }

    /**
     * Runs the function with rhs as its inputs and lhs.size() outputs, which are written into
     * lhs: numeric as double[][] (rows by columns), char as String. What the function displays
     * is printed on System.out.
     */
    @SuppressWarnings("unchecked")
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        if (fDisposed)
            throw new MWException("The runtime instance has been disposed");
        StringJoiner inputs = new StringJoiner(", ");
        for (Object input : rhs)
            inputs.add(literal(input));
        int n = lhs.size();
        File work = null;
        try {
            work = Files.createTempDirectory("mcr").toFile();
            // Each output goes to the file out<k> of the work folder: its size, or -1 for char,
            // then its values in rows, as big-endian doubles, or its characters.
            String code = "pkg load netcdf; try, in = {" + inputs + "}; "
                + (n > 0 ? "[out{1:" + n + "}] = " : "") + signature.fName + "(in{:}); "
                + "for k = 1:" + n + ", f = fopen(sprintf('%s/out%d', "
                + literal(work.toString()) + ", k), 'w', 'ieee-be'); "
                + "if ischar(out{k}), fwrite(f, -1, 'double'); fwrite(f, out{k}); "
                + "else fwrite(f, size(out{k}), 'double'); "
                + "fwrite(f, double(out{k}).', 'double'); end, "
                + "fclose(f); end, catch e, fprintf(stderr, '%s\\n', e.message); exit(1); end";
            File stdout = new File(work, "stdout"), stderr = new File(work, "stderr");
            int status = new ProcessBuilder("octave-cli", "--no-init-file", "--quiet",
                                            "--path", fDir.toString(), "--eval", code)
                .redirectOutput(stdout).redirectError(stderr).start().waitFor();
            System.out.print(new String(Files.readAllBytes(stdout.toPath())));
            if (status != 0)
                throw new MWException(Files.readAllLines(stderr.toPath()).stream()
                    .filter(line -> !line.equals(sExitNoise)).collect(Collectors.joining("\n")));
            for (int k = 0; k < n; k++) {
                try (DataInputStream out = new DataInputStream(new BufferedInputStream(
                         Files.newInputStream(new File(work, "out" + (k + 1)).toPath())))) {
                    int rows = (int) out.readDouble();
                    if (rows < 0) {
                        lhs.set(k, new String(out.readAllBytes(), StandardCharsets.UTF_8));
                        continue;
                    }
                    double[][] values = new double[rows][(int) out.readDouble()];
                    for (double[] row : values)
                        for (int j = 0; j < row.length; j++)
                            row[j] = out.readDouble();
                    lhs.set(k, values);
                }
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        } finally {
            if (work != null) {
                for (File file : work.listFiles())
                    file.delete();
                work.delete();
            }
        }
    }

    /** An input as Octave source: String as char, Number as double, arrays as rows. */
    private static String literal(Object input) throws MWException
    {
        if (input instanceof String)
            return "'" + ((String) input).replace("'", "''") + "'";
        if (input instanceof Number)
            return Double.toString(((Number) input).doubleValue()).replace("Infinity", "Inf");
        if (input == null || !input.getClass().isArray())
            throw new MWException("Unsupported input: " + input);
        StringJoiner values = new StringJoiner(
            input.getClass().getComponentType().isArray() ? "; " : " ", "[", "]");
        for (int i = 0; i < Array.getLength(input); i++)
            values.add(literal(Array.get(input, i)));
        return values.toString();
    }

    /** Releases the instance; later calls throw MWException. */
    public void dispose()
    {
        fDisposed = true;
    }
}
