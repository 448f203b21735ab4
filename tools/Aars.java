/*
 * Runs once per build from main: the AAR paths listed in main.txt are each unpacked by unpack,
 * which sends every jar inside to unjar and the resource files to a work folder, rewriting
 * res/values XML through fixValues on the way. While doing so, main collects one -S folder per AAR
 * that has resources and one package name per AAR with a non-empty R.txt. The AARs in test.txt are
 * then unpacked into the test classes only. A single aapt call comes last, because it needs every
 * res folder and package name gathered before it starts.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build step run by maven-antrun: unpacks the AARs Maven resolved (classes.jar and libs/*.jar into
 * the class folders, res/ and R.txt into a work folder), then runs Debian's aapt once to make R
 * for the app and each library package, and the resources.ap_ that Robolectric reads.
 * Args: aarDir (holds main.txt and test.txt), classes, testClasses, src/main, framework-res.apk, genDir.
 */
public class Aars {
    public static void main(String[] a) throws Exception {
        Path aarDir = Paths.get(a[0]), classes = Paths.get(a[1]), testClasses = Paths.get(a[2]);
        Path srcMain = Paths.get(a[3]), gen = Paths.get(a[5]);
        // -f overwrites old output, -m writes each R.java under folders that follow its package
        // name, and --auto-add-overlay lets the later -S folders add resources the app's own res
        // does not define instead of failing on them.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", srcMain.resolve("AndroidManifest.xml").toString(), "-I", a[4],
                "-S", srcMain.resolve("res").toString()));
        List<String> packages = new ArrayList<>();
        for (String aar : list(aarDir.resolve("main.txt"))) {
            // The work folder is named after the AAR file without its extension, so
            // /repo/foo-1.0.aar unpacks to aarDir/foo-1.0.
            Path work = aarDir.resolve(Paths.get(aar).getFileName().toString().replace(".aar", ""));
            unpack(aar, classes, work);
            if (Files.isDirectory(work.resolve("res"))) {
                cmd.add("-S");
                cmd.add(work.resolve("res").toString());
            }
            Path rTxt = work.resolve("R.txt");
            // An R class is made only for libraries whose R.txt exists and is not empty; a
            // zero-byte R.txt counts as a library with no resources.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                String manifest = Files.readString(work.resolve("AndroidManifest.xml"));
                // The package is found by plain text search: 9 is the length of package=" so at
                // points at the first letter, and for package="com.example.lib" the substring up
                // to the next quote is com.example.lib; this relies on the manifest holding that
                // attribute.
                int at = manifest.indexOf("package=\"") + 9;
                packages.add(manifest.substring(at, manifest.indexOf('"', at)));
            }
        }
        // Test AARs add classes to testClasses, but their folders (named like test-foo.aar) are
        // never passed to aapt, so they get no R class and their resources are not in
        // resources.ap_.
        for (String aar : list(aarDir.resolve("test.txt"))) {
            unpack(aar, testClasses, aarDir.resolve("test-" + Paths.get(aar).getFileName()));
        }
        // aapt's -J needs the output folder to exist already.
        Files.createDirectories(gen);
        // The packages are joined with colons, as in com.a:com.b, so aapt writes a copy of R under
        // each of them.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", gen.toString(),
                "-F", aarDir.resolve("resources.ap_").toString()));
        // inheritIO puts aapt's messages into the build log, and any non-zero exit stops the build
        // with an exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    /**
     * The file holds AAR paths split by the platform path separator (a.aar:b.aar on Linux gives
     * two paths); a missing or blank file gives an empty list, so that step unpacks nothing.
     */
    static List<String> list(Path file) throws IOException {
        String text = Files.exists(file) ? Files.readString(file).trim() : "";
        return text.isEmpty() ? List.of() : Arrays.asList(text.split(File.pathSeparator));
    }

    /**
     * Entries other than jars, res/ files, R.txt and AndroidManifest.xml, such as assets or native
     * libraries, are read but not written anywhere.
     */
    static void unpack(String aar, Path classes, Path work) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory()) {
                    continue;
                }
                byte[] data = zip.getInputStream(e).readAllBytes();
                // All jars of all AARs land in one classes folder, so a file at the same path in a
                // later AAR of the list overwrites the earlier one.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unjar(data, classes);
                } else if (name.startsWith("res/") || name.equals("R.txt") || name.equals("AndroidManifest.xml")) {
                    // Only XML under the values folders is rewritten, decoded and encoded again as
                    // UTF-8.
                    if (name.startsWith("res/values") && name.endsWith(".xml")) {
                        data = fixValues(new String(data, "UTF-8")).getBytes("UTF-8");
                    }
                    Path out = work.resolve(name);
                    Files.createDirectories(out.getParent());
                    Files.write(out, data);
                }
            }
        }
    }

    /**
     * Entries are written at their own paths under classes; each jar's MANIFEST.MF is left out,
     * since every jar would write it to the same path.
     */
    static void unjar(byte[] jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) {
                    continue;
                }
                Path out = classes.resolve(e.getName());
                Files.createDirectories(out.getParent());
                Files.write(out, in.readAllBytes());
            }
        }
    }

    /** The old aapt rejects bare id items and a format on a framework attribute in a styleable. */
    static String fixValues(String xml) {
        // Turns the self-closing form with name as its only attribute, e.g. <id name="foo"/>, into
        // <item type="id" name="foo"/>.
        xml = xml.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // The two patterns cover format before and after name, so <attr format="color"
        // name="android:textColor" becomes <attr name="android:textColor"; only android:
        // attributes lose their format, wherever the attr element appears.
        return xml.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]*)\"", "<attr name=\"$1\"")
                .replaceAll("<attr name=\"(android:[^\"]*)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
    }
}
