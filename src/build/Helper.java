/*
 * Runs a fixed pipeline from main: read the two AAR lists, compare a digest of all inputs with the
 * stored stamp, unpack each AAR once under target/aars, copy jar contents into the class folders,
 * merge resources through Merger, run aapt, then rewrite the app's R and derive R sources from it.
 * The static fields target, base and appPackage are set at the top of main and read by later steps
 * such as digest, so they must be assigned first. The stamp is written only after every step
 * succeeds, so a failure anywhere makes the next run start over.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build helper, run by exec-maven-plugin in generate-sources as {@code java Helper.java <target> <appPackage>
 * [extra R packages...]}. It does what the Android Gradle plugin would: puts the classes of each AAR (listed
 * by maven-dependency-plugin in class-path order) into target/classes (test-scope AARs into
 * target/test-classes), merges the app's and the AARs' resources into one folder, compiles them with
 * Debian's aapt into R classes and target/app.ap_, and gives every AAR package (and each extra package) an R
 * whose nested classes extend the app's. It skips itself when nothing it reads has changed.
 */
public class Helper {
    /**
     * Passed to aapt with -I so that attributes and resources of the platform package resolve
     * while linking.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path target, base;
    static String appPackage;

    public static void main(String[] args) throws Exception {
        target = Paths.get(args[0]);
        base = target.getParent();
        appPackage = args[1];
        // Arguments after the second become extra packages that each get a derived R; with only
        // two arguments this is an empty list.
        List<String> extraPackages = Arrays.asList(args).subList(2, args.length);
        List<Path> runtime = readList(target.resolve("aars-runtime.txt"));
        // Copied into an ArrayList because readList may return an immutable List.of(); removing
        // the runtime entries makes an AAR listed in both scopes count only as runtime, so its
        // classes go only to target/classes and its resources are merged.
        List<Path> test = new ArrayList<>(readList(target.resolve("aars-test.txt")));
        test.removeAll(runtime);

        Path res = base.resolve("src/main/res"), manifest = base.resolve("src/main/AndroidManifest.xml");
        Path assets = base.resolve("src/main/assets");
        // aapt always gets -A, so the folder is created even when the app has no assets.
        Files.createDirectories(assets);
        // The digest covers the list contents and extras plus the path, modification time and size
        // of every file under res, assets, the manifest and this script, so an edit that keeps
        // both time and size goes unnoticed.
        String stamp = digest(runtime, test, res, manifest, assets, extraPackages);
        Path stampFile = target.resolve("helper.stamp");
        // Skipping also needs app.ap_ to exist, so deleting that output forces a full run even
        // with a matching stamp.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(target.resolve("app.ap_"))) {
            System.out.println("[helper] resources up to date");
            return;
        }

        Path aarDir = target.resolve("aars");
        Map<Path, Path> unpacked = new LinkedHashMap<>();
        // the folder names the AAR's group too: android.arch core and lifecycle both ship runtime-1.1.1.aar
        for (Path aar : concat(runtime, test))
            unpacked.put(aar, unzip(aar, aarDir.resolve(aar.getParent().getParent().getParent().getFileName() + "-" + aar.getFileName())));

        // Runtime and test copies use separate written sets, so within each destination the first
        // AAR in list order wins a duplicate entry name.
        copyClasses(runtime, unpacked, target.resolve("classes"));
        copyClasses(test, unpacked, target.resolve("test-classes"));

        Path merged = target.resolve("merged-res");
        // Cleared first because merge copies files without REPLACE_EXISTING and would fail on
        // leftovers from an earlier run.
        deleteTree(merged);
        List<Path> resDirs = new ArrayList<>();
        // The app's folder goes first so its resources win over every AAR's; only runtime AARs
        // contribute resources.
        if (Files.isDirectory(res)) resDirs.add(res);
        for (Path aar : runtime) {
            Path r = unpacked.get(aar).resolve("res");
            if (Files.isDirectory(r)) resDirs.add(r);
        }
        new Merger().merge(resDirs, merged);

        Path rDir = target.resolve("generated-sources/r");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // -m with -J writes R.java under package folders in rDir and -F writes the compiled
        // resource package; a nonzero exit makes run throw, leaving the old stamp in place.
        run("aapt", "package", "-f", "-m", "-M", manifest.toString(), "-S", merged.toString(), "-A", assets.toString(),
                "-I", FRAMEWORK, "-J", rDir.toString(), "-F", target.resolve("app.ap_").toString(),
                "--auto-add-overlay");

        // The path comes from appPackage, so it must match the package aapt took from the manifest
        // or readString throws.
        Path appR = rDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR);
        // nested classes must be open for the library R classes to extend them; the fields stay final ints
        r = r.replace("public static final class ", "public static class ");
        Files.writeString(appR, r);
        List<String> nested = new ArrayList<>();
        // Collects nested class names such as attr, id or layout from the rewritten text, since
        // only those now match public static class.
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) nested.add(m.group(1));

        // A LinkedHashSet keeps first-seen order and drops duplicates when several AARs share a
        // package; only the first package attribute in each manifest is taken.
        Set<String> packages = new LinkedHashSet<>();
        for (Path aar : concat(runtime, test)) {
            Path mf = unpacked.get(aar).resolve("AndroidManifest.xml");
            if (!Files.exists(mf)) continue;
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(mf));
            if (pm.find()) packages.add(pm.group(1));
        }
        packages.addAll(extraPackages);
        // The app's own package is dropped so its real R is not overwritten by a derived one.
        packages.remove(appPackage);
        for (String pkg : packages) {
            // For package a.b and nested class id the output is package a.b; public final class R
            // { public static final class id extends <appPackage>.R.id {} }, so a.b.R.id.x reaches
            // the app's field through inheritance.
            StringBuilder sb = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
            for (String n : nested)
                sb.append("    public static final class ").append(n).append(" extends ").append(appPackage)
                        .append(".R.").append(n).append(" {}\n");
            sb.append("}\n");
            Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
        // Written last, so any exception above leaves the old stamp and the next run redoes
        // everything.
        Files.writeString(stampFile, stamp);
        System.out.println("[helper] merged " + resDirs.size() + " resource folders, R for " + packages.size() + " packages");
    }

    static List<Path> concat(List<Path> a, List<Path> b) {
        List<Path> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    /**
     * Reads paths joined by the platform's path separator, as in a class path; a missing or blank
     * file yields an empty immutable list.
     */
    static List<Path> readList(Path file) throws IOException {
        if (!Files.exists(file)) return List.of();
        String s = Files.readString(file).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    static String digest(List<Path> runtime, List<Path> test, Path res, Path manifest, Path assets,
                         List<String> extra) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // Lists are hashed through their toString, so reordering the AARs also changes the stamp.
        md.update((runtime + "|" + test + "|" + extra).getBytes(StandardCharsets.UTF_8));
        for (Path p : List.of(res, assets, manifest, base.resolve("src/build/Helper.java"))) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                // Sorting makes the digest independent of the order in which the walk returns
                // files.
                for (Path f : s.sorted().collect(Collectors.toList()))
                    md.update((f + ":" + Files.getLastModifiedTime(f).toMillis() + ":" + Files.size(f)).getBytes(StandardCharsets.UTF_8));
            }
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static Path unzip(Path zip, Path dir) throws IOException {
        // An existing folder is reused as is, so an AAR whose contents change under the same path
        // is not unpacked again.
        if (Files.isDirectory(dir)) return dir;
        // Extracting into a sibling .tmp folder and moving it afterwards means a failed extraction
        // never leaves a half-filled dir that the check above would reuse.
        Path tmp = dir.resolveSibling(dir.getFileName() + ".tmp");
        deleteTree(tmp);
        extract(zip, tmp, null);
        Files.move(tmp, dir);
        return dir;
    }

    /** Extracts a zip into dir; when written is given, entries already written this run are skipped (first wins). */
    static void extract(Path zip, Path dir, Set<String> written) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // Directory entries are skipped because parents are created per file; names
                // containing .. are never written.
                if (e.isDirectory() || name.contains("..")) continue;
                if (written != null) {
                    // Signature files and the jar manifest are skipped when merging jars into one
                    // folder, since each describes only its own jar.
                    if (name.startsWith("META-INF/") && (name.endsWith(".SF") || name.endsWith(".RSA")
                            || name.endsWith(".DSA") || name.equals("META-INF/MANIFEST.MF"))) continue;
                    // add returns false for a name already written, so the first jar to supply an
                    // entry keeps it.
                    if (!written.add(name)) continue;
                }
                Path out = dir.resolve(name);
                Files.createDirectories(out.getParent());
                // REPLACE_EXISTING lets a rerun overwrite files left in the class folders by
                // earlier runs, which are never cleared.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyClasses(List<Path> aars, Map<Path, Path> unpacked, Path dest) throws IOException {
        Set<String> written = new HashSet<>();
        for (Path aar : aars) {
            Path dir = unpacked.get(aar);
            List<Path> jars = new ArrayList<>();
            // Each AAR contributes classes.jar first, then the jars under libs in sorted order, so
            // classes.jar wins any duplicate within that AAR.
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs))
                try (Stream<Path> s = Files.list(libs)) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            for (Path jar : jars) extract(jar, dest, written);
        }
    }

    static void run(String... cmd) throws Exception {
        // inheritIO sends the tool's output to the build log; any nonzero exit becomes an
        // exception naming the command.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // A child's path sorts after its parent's, so reverse order deletes every child before
            // its directory.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    /**
     * Merges resource folders as Android's merger does: earlier folders win on the same type, configuration
     * and name; each attr is defined once; same-named declare-styleables are unioned; {@code <id name/>}
     * becomes {@code <item type="id" name/>}.
     */
    static class Merger {
        /**
         * Keys of type|config|name shared by resource files and values entries; the first add
         * wins, which together with folder order makes earlier folders win.
         */
        final Set<String> seen = new HashSet<>();
        /**
         * One element per attr name, written once into the base values file whichever folder it
         * came from.
         */
        final Map<String, Element> attrs = new LinkedHashMap<>();
        /**
         * Styleable name to its attr names in first-seen order; same-named styleables from any
         * folder feed one entry.
         */
        final Map<String, LinkedHashMap<String, Element>> styleables = new LinkedHashMap<>();
        /**
         * Kept elements per values folder name; each key becomes one values.xml.
         */
        final Map<String, List<Element>> values = new LinkedHashMap<>();
        final DocumentBuilder builder;
        final Transformer transformer;

        Merger() throws Exception {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            builder = f.newDocumentBuilder();
            transformer = TransformerFactory.newInstance().newTransformer();
            // Each element is serialized alone and spliced into one file, so per-element
            // declarations are left out and write adds one at the top.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        }

        void merge(List<Path> dirs, Path out) throws Exception {
            for (Path dir : dirs) {
                List<Path> sub;
                // Folders and files are sorted, so within one res folder the lexically first file
                // wins a tie.
                try (Stream<Path> s = Files.list(dir)) { sub = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
                for (Path d : sub) {
                    String folder = d.getFileName().toString();
                    List<Path> files;
                    try (Stream<Path> s = Files.list(d)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
                    if (folder.equals("values") || folder.startsWith("values-")) {
                        for (Path f : files) if (f.toString().endsWith(".xml")) readValues(folder, f);
                    } else {
                        // For drawable-hdpi the type is drawable and the config -hdpi; for layout
                        // the config is empty.
                        int dash = folder.indexOf('-');
                        String type = dash < 0 ? folder : folder.substring(0, dash);
                        String config = dash < 0 ? "" : folder.substring(dash);
                        for (Path f : files) {
                            String name = f.getFileName().toString();
                            if (name.startsWith(".")) continue;
                            // The regex strips the extension and a .9 before it, so icon.9.png and
                            // icon.png both key as icon and only the first is kept; a values entry
                            // drawable named icon shares that same key.
                            String key = type + "|" + config + "|" + name.replaceAll("(\\.9)?\\.[^.]+$", "");
                            if (!seen.add(key)) continue;
                            Path o = out.resolve(folder).resolve(name);
                            Files.createDirectories(o.getParent());
                            Files.copy(f, o);
                        }
                    }
                }
            }
            // Values are written only after every folder is read, since attrs and styleables
            // gather across all of them.
            write(out);
        }

        void readValues(String folder, Path file) throws Exception {
            Document doc = builder.parse(file.toFile());
            // values gives an empty config and values-zh gives -zh, matching the config part of
            // file keys.
            String config = folder.substring("values".length());
            // Created even when nothing is kept, so every values folder seen yields a values.xml.
            List<Element> kept = values.computeIfAbsent(folder, k -> new ArrayList<>());
            for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                Element e = (Element) n;
                String tag = e.getTagName(), name = e.getAttribute("name");
                switch (tag) {
                    case "public":
                        // break leaves the switch and goes on to the keying and keeping below;
                        // public entries without an id are dropped.
                        if (e.hasAttribute("id")) break; // the app's fixed ids; an AAR's public names carry none
                        continue;
                    case "java-symbol": case "eat-comment": case "skip": case "add-resource": case "overlayable":
                        continue;
                    case "attr":
                        defineAttr(e);
                        continue;
                    case "declare-styleable": {
                        LinkedHashMap<String, Element> children = styleables.computeIfAbsent(name, k -> new LinkedHashMap<>());
                        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                            if (!(c instanceof Element) || !((Element) c).getTagName().equals("attr")) continue;
                            Element a = (Element) c;
                            children.putIfAbsent(a.getAttribute("name"), a);
                            // Non-framework attrs nested in a styleable are also defined at top
                            // level, since the styleable is written back with name-only
                            // references.
                            if (!a.getAttribute("name").startsWith("android:")) defineAttr(a);
                        }
                        continue;
                    }
                    default:
                }
                String type = tag;
                // An item with type dimen keys as dimen, and string-array or integer-array key as
                // array, so different tags for one resource collide and the first wins.
                if (tag.equals("item") && e.hasAttribute("type")) type = e.getAttribute("type");
                if (tag.endsWith("-array")) type = "array";
                if (!seen.add(type + "|" + config + "|" + name)) continue;
                if (tag.equals("id")) {
                    // Rewritten as an item of type id created in the parsed document, which only
                    // serialization uses afterwards.
                    Element item = doc.createElement("item");
                    item.setAttribute("type", "id");
                    item.setAttribute("name", name);
                    e = item;
                }
                kept.add(e);
            }
        }

        void defineAttr(Element a) {
            String name = a.getAttribute("name");
            Element old = attrs.get(name);
            // A later definition replaces an earlier one only when the earlier has neither format
            // nor children and the later has one: a bare <attr name="x"/> followed by one with
            // format="color" keeps the second, while a first defining attr is never replaced.
            if (old == null || (!defines(old) && defines(a))) attrs.put(name, a);
        }

        static boolean defines(Element a) {
            return a.hasAttribute("format") || hasChildElements(a);
        }

        static boolean hasChildElements(Element e) {
            for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) return true;
            return false;
        }

        void write(Path out) throws Exception {
            // Ensures a base values file exists to receive attrs and styleables even without plain
            // values input.
            values.computeIfAbsent("values", k -> new ArrayList<>());
            for (Map.Entry<String, List<Element>> en : values.entrySet()) {
                // The root declares the android, xliff and tools prefixes that spliced elements
                // may use.
                StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources");
                sb.append(" xmlns:android=\"http://schemas.android.com/apk/res/android\"");
                sb.append(" xmlns:xliff=\"urn:oasis:names:tc:xliff:document:1.2\"");
                sb.append(" xmlns:tools=\"http://schemas.android.com/tools\">\n");
                // Each folder's own entries come first; attrs and styleables are appended only to
                // the base values file.
                for (Element e : en.getValue()) sb.append(serialize(e)).append('\n');
                if (en.getKey().equals("values")) {
                    for (Element a : attrs.values()) sb.append(serialize(a)).append('\n');
                    for (Map.Entry<String, LinkedHashMap<String, Element>> s : styleables.entrySet()) {
                        sb.append("<declare-styleable name=\"").append(s.getKey()).append("\">");
                        // Only attr names are written, without escaping; the definitions come from
                        // the top-level attrs above.
                        for (String a : s.getValue().keySet()) sb.append("<attr name=\"").append(a).append("\"/>");
                        sb.append("</declare-styleable>\n");
                    }
                }
                sb.append("</resources>\n");
                Path f = out.resolve(en.getKey()).resolve("values.xml");
                Files.createDirectories(f.getParent());
                Files.writeString(f, sb.toString());
            }
        }

        String serialize(Element e) throws Exception {
            StringWriter w = new StringWriter();
            transformer.transform(new DOMSource(e), new StreamResult(w));
            return w.toString();
        }
    }
}
