/*
 * Prepares Android resources of a Maven build for aapt1 and Robolectric. main reads key=value
 * options, unpacks the AARs listed in a class path file, rewrites each library's and the app's
 * res/ into a res-aapt1 copy, and then packages everything in one aapt1 run. The static lists
 * navigationNames and missingSymbols are filled during rewriting and R-class writing and read
 * later, so main's step order matters: navigation names must be gathered before
 * addNavigationClass, and the stub framework APK must exist before packaging. After packaging, the
 * app's R.txt becomes a SymbolTable whose final ids fill one R.java per library package, and a
 * properties file points Robolectric at the manifest and the APK.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build-time helper, run from Maven with the JDK's source launcher (java AarRes.java key=value ...).
 *
 * 1. unpacks every AAR of the class path (res/ + R.txt + manifest into work/; classes.jar + libs/*.jar into classesOut
 *    when that is given, else tools/Unaar.java puts them on the class paths)
 * 2. rewrites library resources that Debian's aapt1 cannot compile (aapt2-only <macro>, inline <aapt:attr>)
 * 3. builds a stub "android" package (package id 0x01) holding the public framework resources newer than the
 *    API-29 framework-res.apk (e.g. attr/lStar, color/system_*), with their real ids read from android-all
 * 4. runs aapt1 once over app res + all library res (overlays), producing the resource APK (with assets),
 *    the app R.java and R.txt; then writes one R.java per library package from the library's R.txt
 * 5. writes com/android/tools/test_config.properties for Robolectric
 */
public class AarRes {
  /**
   * Holds every command-line argument, split at its first '='. Every key main reads must be
   * present except classesOut, framework and aapt, because Paths.get on a null value throws.
   */
  static Map<String, String> opt = new HashMap<>();
  static final String AAPT_NS = "http://schemas.android.com/aapt";
  /**
   * Holds the file names, without .xml, of every navigation graph moved to xml/ across all
   * libraries. The same name can appear more than once.
   */
  static final List<String> navigationNames = new ArrayList<>();
  /**
   * Holds entries of the form "package type/name" for library R.txt symbols that the final table
   * lacks; they are written to missing-symbols.txt after all R classes.
   */
  static final List<String> missingSymbols = new ArrayList<>();
  /**
   * Matches both <id name="x"/> and an empty <id name="x"></id> when name is the only attribute;
   * group 1 is the name.
   */
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
  /**
   * Matches a dimen whose whole value is a number followed by % or %p. For example, <dimen
   * name="a">50%p</dimen> gives groups a and 50%p, while a 12dp value does not match.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  /**
   * Matches the opening tag of any <attr> whose name carries the android: prefix, whatever the
   * attribute order.
   */
  static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]+\"[^>]*>");

  /**
   * Removes format="..." only inside matched android: attr tags, so <attr format="dimension"
   * name="android:x"/> becomes <attr name="android:x"/> while app attrs keep their format.
   */
  static String stripAndroidAttrFormat(String s) {
    Matcher m = ANDROID_ATTR.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
    m.appendTail(sb);
    return sb.toString();
  }

  public static void main(String[] args) throws Exception {
    // An argument without '=' makes indexOf return -1, and substring then throws; a repeated key
    // keeps its last value.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    long t0 = System.currentTimeMillis();
    Path work = Paths.get(opt.get("work")).toAbsolutePath();
    Path classesOut = opt.containsKey("classesOut") ? Paths.get(opt.get("classesOut")).toAbsolutePath() : null;
    Path gen = Paths.get(opt.get("gen")).toAbsolutePath();
    Path apk = Paths.get(opt.get("apk")).toAbsolutePath();
    Path manifest = Paths.get(opt.get("manifest")).toAbsolutePath();
    Path appRes = Paths.get(opt.get("res")).toAbsolutePath();
    Path assets = Paths.get(opt.get("assets")).toAbsolutePath();
    Path testConfig = Paths.get(opt.get("testConfig")).toAbsolutePath();
    String framework = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    String aapt = opt.getOrDefault("aapt", "aapt");

    // class path file written by dependency:build-classpath (AARs + jars, in Maven's order)
    String cp = Files.readString(Paths.get(opt.get("classpath"))).trim();
    List<Path> aars = new ArrayList<>();
    Path androidAll = null;
    // Entries other than .aar files and the android-all jar are ignored. If several android-all
    // jars are listed, the last one wins.
    for (String e : cp.split(File.pathSeparator)) {
      if (e.endsWith(".aar")) aars.add(Paths.get(e));
      else if (Paths.get(e).getFileName().toString().startsWith("android-all")) androidAll = Paths.get(e);
    }
    // android-all is required because the stub framework reads its android.R fields.
    if (androidAll == null) throw new IllegalStateException("android-all jar not on the class path file");
    // work and gen are wiped on each run so unpacked AARs or R.java files from earlier runs cannot
    // leak into this one; classesOut is not cleared.
    deleteTree(work); deleteTree(gen);
    Files.createDirectories(work); Files.createDirectories(gen);

    // ---- 1. unpack
    List<Lib> libs = new ArrayList<>();
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = work.resolve("aar").resolve(name);
      unzip(aar, dir, null);
      Path cj = dir.resolve("classes.jar");
      if (classesOut != null && Files.exists(cj)) unzip(cj, classesOut, n -> !n.equals("META-INF/MANIFEST.MF"));
      Path libsDir = dir.resolve("libs");
      if (classesOut != null && Files.isDirectory(libsDir)) try (var s = Files.list(libsDir)) {
        for (Path j : (Iterable<Path>) s::iterator) if (j.toString().endsWith(".jar")) unzip(j, classesOut, n -> !n.startsWith("META-INF/"));
      }
      Lib l = new Lib();
      l.name = name; l.dir = dir;
      // Each AAR must contain AndroidManifest.xml, otherwise readString throws. The first
      // package="..." found is taken as the library package, or null if there is none.
      String mf = Files.readString(dir.resolve("AndroidManifest.xml"));
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(mf);
      l.pkg = m.find() ? m.group(1) : null;
      l.res = dir.resolve("res");
      // A res directory with no regular files counts as having no resources, so an empty res/
      // folder produces no -S argument.
      l.hasRes = Files.isDirectory(l.res) && countFiles(l.res) > 0;
      Path rtxt = dir.resolve("R.txt");
      // An empty R.txt is treated as absent, so no R class is written for that library.
      l.rtxt = Files.exists(rtxt) && Files.size(rtxt) > 0 ? rtxt : null;
      libs.add(l);
    }
    log("unpacked %d AARs", aars.size());

    // the app's own res goes through the same rewriting (first = highest overlay priority)
    Lib app = new Lib();
    app.name = "app"; app.dir = work.resolve("app"); app.res = appRes; app.hasRes = Files.isDirectory(appRes);
    // The app has no pkg and no rtxt, so the R-class loop below skips it; its R.java comes from
    // aapt itself.
    libs.add(0, app);

    // ---- 2. fix library resources for aapt1
    Map<String, String> macros = new HashMap<>();
    // A macro body may not contain '<', so a macro whose value holds markup is neither collected
    // nor stripped.
    Pattern macroDef = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    // Macros are collected from every values* directory of every library before any file is
    // rewritten, so a reference may use a macro defined in another library. A name defined twice
    // keeps the definition that comes last in list order.
    for (Lib l : libs) if (l.hasRes) for (Path f : listFiles(l.res)) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = macroDef.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    int rewritten = 0, fixedInline = 0;
    for (Lib l : libs) {
      if (!l.hasRes) continue;
      Path out = l.dir.resolve("res-aapt1");
      // listFiles returns sorted paths, so navigationNames and the output order stay the same
      // between runs.
      for (Path f : listFiles(l.res)) {
        Path rel = l.res.relativize(f);
        String relS = rel.toString();
        // aapt1 has no "navigation" resource type: compile graphs as xml/ (R.navigation is re-added below)
        if (relS.startsWith("navigation/") || relS.startsWith("navigation-")) {
          // Only the file name is kept, so a graph present in several qualifier directories adds
          // the same name more than once.
          navigationNames.add(rel.getFileName().toString().replaceAll("\\.xml$", ""));
          // Replaces just the leading word and keeps qualifiers: navigation-v21/a.xml becomes
          // xml-v21/a.xml.
          relS = "xml" + relS.substring("navigation".length());
        }
        Path dst = out.resolve(relS);
        Files.createDirectories(dst.getParent());
        // Non-XML files such as images are copied unchanged. Files.copy without options throws if
        // dst already exists, which the freshly wiped work directory avoids.
        if (!f.toString().endsWith(".xml")) { Files.copy(f, dst); continue; }
        String s = Files.readString(f);
        String orig = s;
        // Decided on the path after the navigation rename, so any values-qualifier directory also
        // counts.
        boolean isValues = relS.startsWith("values");
        // Definitions are stripped from the file because their values were already collected
        // above.
        if (s.contains("<macro ")) s = macroDef.matcher(s).replaceAll("");
        // Keeps references consistent with the graphs, which now live under xml/.
        if (s.contains("@navigation/")) s = s.replace("@navigation/", "@xml/");
        // Values files are left alone; in every other XML file, a quoted attribute value starting
        // with @id/ becomes a declaring @+id/ reference.
        if (!isValues && s.contains("\"@id/")) {
          // aapt1 rejects forward references to ids that are only declared later ("@+id/") -> declare on use
          s = s.replace("\"@id/", "\"@+id/");
        }
        if (isValues) {
          // aapt2 shorthand <id name="x"/> -> <item type="id" name="x"/>
          s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
          // aapt1 refuses a format on (re)declared framework attrs: <attr format="dimension" name="android:x"/>
          s = stripAndroidAttrFormat(s);
          // aapt2 accepts fractions in <dimen>; aapt1 only as <item type="dimen" format="fraction">
          s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        }
        // Each @macro/name is replaced by its collected value. If that value is itself @macro/...,
        // up to ten more lookups follow the chain: for example, @macro/a -> @macro/b -> 16dp
        // yields 16dp. A chain still unresolved after ten steps is inserted as its last @macro/
        // text.
        if (s.contains("@macro/")) {
          Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
          StringBuilder sb = new StringBuilder();
          while (m.find()) {
            String v = m.group(1);
            String val = macros.get(v);
            for (int depth = 0; val != null && val.startsWith("@macro/") && depth < 10; depth++) val = macros.get(val.substring(7));
            // An unknown name stops the build, naming the macro and the file.
            if (val == null) throw new IllegalStateException("unknown macro " + v + " in " + f);
            m.appendReplacement(sb, Matcher.quoteReplacement(val));
          }
          m.appendTail(sb); s = sb.toString();
        }
        // Counts files whose text changed; files changed only by extractInline below are not
        // counted here.
        if (!s.equals(orig)) rewritten++;
        // Files with inline aapt:attr are written through the DOM by extractInline instead of as
        // text. getName(0) is the type directory, for example drawable-v24.
        if (s.contains(AAPT_NS) && s.contains("aapt:attr")) {
          fixedInline += extractInline(s, dst, Paths.get(relS).getName(0).toString());
        } else {
          Files.writeString(dst, s);
        }
      }
      // Points the library at the rewritten copy, so the aapt1 -S arguments below pass res-aapt1.
      l.res = out;
    }
    // macros.size() counts collected definitions, not substitutions made.
    log("%d XML files rewritten for aapt1 (%d macros inlined); inline <aapt:attr> resources extracted: %d", rewritten, macros.size(), fixedInline);

    // ---- 3. stub framework package with the public resources the API-29 framework-res.apk lacks
    Path stubApk = buildStubFramework(work.resolve("android-stub"), androidAll, framework, aapt);

    // ---- 4. aapt1
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", stubApk.toString(), "-I", framework,
        "-J", gen.toString(), "--output-text-symbols", work.toString(), "-F", apk.toString()));
    // Assets are optional; without the directory, the APK is built without them.
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // Libraries without resources add no -S. --auto-add-overlay lets later -S directories add new
    // resources instead of only overriding existing ones.
    for (Lib l : libs) if (l.hasRes) { cmd.add("-S"); cmd.add(l.res.toString()); }
    Files.createDirectories(apk.getParent());
    run(cmd, work.resolve("aapt.log"));
    log("aapt1 packaged %s", apk);

    // ---- 4b. library R classes from their R.txt, values from the app's R.txt
    SymbolTable all = SymbolTable.read(work.resolve("R.txt"));
    String appPkg = packageOf(Files.readString(manifest));
    // Runs before the library R classes and edits the app R.java that aapt has just written into
    // gen.
    if (!navigationNames.isEmpty()) addNavigationClass(gen, appPkg, all);
    // done starts with the app package, so a library sharing it gets no second R.java, and each
    // package gets one R class even when several AARs declare it.
    Set<String> done = new HashSet<>(); done.add(appPkg);
    int missing = 0;
    for (Lib l : libs) {
      if (l.pkg == null || l.rtxt == null || !done.add(l.pkg)) continue;
      // The library's R.txt supplies only names and types; the values come from all.
      missing += writeRClass(gen, l.pkg, SymbolTable.read(l.rtxt), all);
    }
    // The file is written even when the list is empty.
    Files.write(work.resolve("missing-symbols.txt"), missingSymbols);
    // done.size() - 1 leaves out the app package seeded above.
    log("library R classes: %d packages; %d R.txt symbols absent from the final table (stale entries of older deps, see %s)",
        done.size() - 1, missing, work.resolve("missing-symbols.txt"));

    // ---- 5. Robolectric build-system API properties
    Properties p = new Properties();
    p.setProperty("android_merged_manifest", manifest.toString());
    p.setProperty("android_resource_apk", apk.toString());
    p.setProperty("android_custom_package", appPkg);
    Files.createDirectories(testConfig.getParent());
    try (Writer w = Files.newBufferedWriter(testConfig)) { p.store(w, "generated by tools/AarRes.java"); }
    log("done in %d ms", System.currentTimeMillis() - t0);
  }

  /**
   * Holds per-AAR state, also used for the app. pkg and rtxt stay null for the app. res first
   * holds the unpacked res/ and is reassigned to the res-aapt1 copy after rewriting.
   */
  static class Lib { String name, pkg; Path dir, res, rtxt; boolean hasRes; }

  // ---------------------------------------------------------------- inline <aapt:attr>
  /** Writes dst (with aapt:attr replaced by references) plus one file per inline resource; returns count. */
  static int extractInline(String xml, Path dst, String typeDir) throws Exception {
    // The type for generated references is the directory name without qualifiers, so drawable-v21
    // gives drawable. Extracted files land beside the source and are referenced as @drawable/name.
    String type = typeDir.split("-")[0];
    String base = dst.getFileName().toString().replaceAll("\\.xml$", "");
    // Namespace awareness is required for getElementsByTagNameNS and for the namespace lookups in
    // processInline.
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    // A one-element array lets the recursive processInline share and advance a single counter, so
    // names stay unique within this file: base__0, base__1, and so on.
    int[] counter = {0};
    List<Document> extracted = new ArrayList<>();
    List<String> names = new ArrayList<>();
    processInline(doc, doc.getDocumentElement(), base, type, counter, extracted, names, f);
    // The source is written after all extraction, so it already carries the new references in
    // place of the aapt:attr children.
    writeXml(doc, dst);
    // extracted and names are filled in step, so index i pairs each document with its file name.
    for (int i = 0; i < extracted.size(); i++) writeXml(extracted.get(i), dst.getParent().resolve(names.get(i) + ".xml"));
    return extracted.size();
  }

  /**
   * Replaces each outermost aapt:attr under root with an attribute on its parent that references a
   * new document holding the attr's first child element. It then recurses into that document so
   * nested aapt:attr become further files.
   */
  static void processInline(Document doc, Element root, String base, String type, int[] counter,
                            List<Document> out, List<String> names, DocumentBuilderFactory f) throws Exception {
    // getElementsByTagNameNS returns a live list, so it is copied before the tree is changed.
    NodeList nl = root.getElementsByTagNameNS(AAPT_NS, "attr");
    List<Element> attrs = new ArrayList<>();
    for (int i = 0; i < nl.getLength(); i++) attrs.add((Element) nl.item(i));
    for (Element a : attrs) {
      if (a.getParentNode() == null) continue;
      // only handle outermost ones here; nested ones are handled when their extracted doc is processed
      boolean nested = false;
      // The ancestor walk marks any attr that has an aapt:attr above it, even inside a subtree
      // already detached, because a detached subtree keeps its internal parent links.
      for (Node p = a.getParentNode(); p != null; p = p.getParentNode())
        if (p instanceof Element && AAPT_NS.equals(p.getNamespaceURI()) && "attr".equals(p.getLocalName())) nested = true;
      if (nested) continue;
      Element parent = (Element) a.getParentNode();
      Element child = null;
      // Only the first element child is taken; text and comments around it are ignored.
      for (Node n = a.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) { child = (Element) n; break; }
      String attrName = a.getAttribute("name");
      // For example, base ic_foo gives ic_foo__0 for the first inline resource and ic_foo__1 for
      // the next, counting nested ones too.
      String name = base + "__" + counter[0]++;
      Document nd = f.newDocumentBuilder().newDocument();
      // importNode with deep=true copies the child and its subtree into the new document, so later
      // edits to the source do not touch it.
      Element nr = (Element) nd.importNode(child, true);
      nd.appendChild(nr);
      // carry the namespace declarations of the original root
      NamedNodeMap rootAttrs = doc.getDocumentElement().getAttributes();
      for (int i = 0; i < rootAttrs.getLength(); i++) {
        Attr ra = (Attr) rootAttrs.item(i);
        // Only xmlns declarations are copied, and only those the imported root does not already
        // declare, so prefixes such as android: still resolve in the standalone file.
        if ("http://www.w3.org/2000/xmlns/".equals(ra.getNamespaceURI()) && !nr.hasAttributeNS(ra.getNamespaceURI(), ra.getLocalName()))
          nr.setAttributeNS(ra.getNamespaceURI(), ra.getName(), ra.getValue());
      }
      parent.removeChild(a);
      // The name attribute of aapt:attr, for example android:drawable, becomes the attribute set
      // on the parent. Its prefix is resolved in the parent's scope, and an unprefixed name gets
      // no namespace.
      String prefix = attrName.contains(":") ? attrName.substring(0, attrName.indexOf(':')) : null;
      String ns = prefix == null ? null : parent.lookupNamespaceURI(prefix);
      // The value is a plain reference such as @drawable/ic_foo__0, matching the file name
      // extractInline writes.
      parent.setAttributeNS(ns, attrName, "@" + type + "/" + name);
      out.add(nd); names.add(name);
      // Names for aapt:attr nested in the extracted element continue from the shared counter.
      processInline(nd, nr, base, type, counter, out, names, f);
    }
  }

  /**
   * Serializes the DOM with the identity transformer in UTF-8 without adding indentation.
   */
  static void writeXml(Document d, Path p) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    try (OutputStream os = Files.newOutputStream(p)) { t.transform(new DOMSource(d), new StreamResult(os)); }
  }

  // ---------------------------------------------------------------- stub framework
  static final List<String> STUB_TYPES = List.of("attr", "color", "dimen", "string", "id", "integer", "bool", "drawable");

  /**
   * Produces a small APK for package android that declares, with their real ids, the public
   * android.R fields from android-all that the API-29 framework lacks. It also adds one padding
   * entry per type beyond both id ranges, then returns the APK path.
   */
  static Path buildStubFramework(Path dir, Path androidAll, String framework, String aapt) throws Exception {
    // what API 29's framework-res.apk has: names per type and entry count per type id
    Map<String, Set<String>> fwNames = new HashMap<>();
    // fwTypeId maps type names to their type byte in the API-29 APK, and fwMaxIndex holds the
    // highest entry index per type byte.
    Map<String, Integer> fwTypeId = new HashMap<>();
    Map<Integer, Integer> fwMaxIndex = new HashMap<>();
    // Only stdout is read; stderr is discarded so the dump cannot block on a full error pipe.
    Process pr = new ProcessBuilder(aapt, "dump", "resources", framework).redirectError(ProcessBuilder.Redirect.DISCARD).start();
    // Matches dump lines for package 0x01: an id 0x01TTEEEE splits into type byte TT and entry
    // index EEEE, followed by type and name.
    Pattern spec = Pattern.compile("spec resource 0x01([0-9a-f]{2})([0-9a-f]{4}) android:([a-z-]+)/([^:]+):");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream()))) {
      for (String line; (line = r.readLine()) != null; ) {
        Matcher m = spec.matcher(line);
        if (!m.find()) continue;
        int tid = Integer.parseInt(m.group(1), 16), idx = Integer.parseInt(m.group(2), 16);
        fwNames.computeIfAbsent(m.group(3), k -> new HashSet<>()).add(m.group(4));
        // putIfAbsent keeps the first type byte seen for a type name.
        fwTypeId.putIfAbsent(m.group(3), tid);
        fwMaxIndex.merge(tid, idx, Math::max);
      }
    }
    pr.waitFor();
    StringBuilder values = new StringBuilder("<resources>\n");
    Map<Integer, Integer> stubMax = new HashMap<>();
    int count = 0;
    // A null parent loader keeps lookups inside android-all, so android.R comes from that jar and
    // not from the tool's own class path.
    try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
      for (String type : STUB_TYPES) {
        Class<?> c;
        // A type with no R inner class in android-all is skipped.
        try { c = cl.loadClass("android.R$" + type); } catch (ClassNotFoundException e) { continue; }
        Set<String> have = fwNames.getOrDefault(type, Set.of());
        Integer tid = fwTypeId.get(type);
        for (java.lang.reflect.Field fld : c.getFields()) {
          // Only int fields not already named in the API-29 dump become stub entries.
          if (fld.getType() != int.class || have.contains(fld.getName())) continue;
          int id = fld.getInt(null);
          // The top byte must be package 0x01, and the type byte must equal that of the same type
          // in the API-29 APK. A type absent from the dump gives tid null and is skipped.
          if ((id >>> 24) != 1 || tid == null || ((id >> 16) & 0xff) != tid) continue; // e.g. staged attrs in type 0xb7
          String n = fld.getName();
          switch (type) {
            // Every entry gets a placeholder value of its kind; only lStar gets a format (float),
            // and other attrs are declared without one.
            case "attr": values.append("  <attr name=\"").append(n).append("\"").append(n.equals("lStar") ? " format=\"float\"" : "").append("/>\n"); break;
            case "color": case "drawable": values.append("  <").append(type).append(" name=\"").append(n).append("\">#00000000</").append(type).append(">\n"); break;
            case "dimen": values.append("  <dimen name=\"").append(n).append("\">0dp</dimen>\n"); break;
            case "string": values.append("  <string name=\"").append(n).append("\">").append(n).append("</string>\n"); break;
            case "id": values.append("  <item type=\"id\" name=\"").append(n).append("\"/>\n"); break;
            case "integer": values.append("  <integer name=\"").append(n).append("\">0</integer>\n"); break;
            case "bool": values.append("  <bool name=\"").append(n).append("\">false</bool>\n"); break;
          }
          // The public line pins the entry to the id read from android-all, written as eight hex
          // digits.
          values.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, n, id));
          // Tracks the highest entry index the stub uses per type byte, which the padding below
          // needs.
          stubMax.merge(tid, id & 0xffff, Math::max);
          count++;
        }
      }
    }
    // aapt1 merges both "android" packages into one group and trusts the first one's entry counts:
    // pad every stub type past the API-29 count, and pass the stub first.
    for (String type : STUB_TYPES) {
      Integer tid = fwTypeId.get(type);
      // Padding is added only for types that got at least one stub entry.
      if (tid == null || !stubMax.containsKey(tid)) continue;
      // pad is one past the higher of the stub's and the API-29 APK's top index; for example, top
      // indices 0x0500 and 0x0600 give pad 0x0601.
      int pad = Math.max(stubMax.get(tid), fwMaxIndex.getOrDefault(tid, 0)) + 1;
      String n = "zz_aapt1_stub_pad";
      switch (type) {
        case "attr": values.append("  <attr name=\"").append(n).append("\"/>\n"); break;
        case "id": values.append("  <item type=\"id\" name=\"").append(n).append("\"/>\n"); break;
        case "dimen": values.append("  <dimen name=\"").append(n).append("\">0dp</dimen>\n"); break;
        case "string": values.append("  <string name=\"").append(n).append("\">x</string>\n"); break;
        case "integer": values.append("  <integer name=\"").append(n).append("\">0</integer>\n"); break;
        case "bool": values.append("  <bool name=\"").append(n).append("\">false</bool>\n"); break;
        default: values.append("  <").append(type).append(" name=\"").append(n).append("\">#00000000</").append(type).append(">\n");
      }
      // The pad id is built from 0x01, the two-digit type byte and the four-digit pad index.
      values.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x01%02x%04x\"/>\n", type, n, tid, pad));
    }
    values.append("</resources>\n");
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("res/values/public.xml"), values);
    // The manifest declares package android, and public.xml carries both the values and their
    // public ids.
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    Path out = dir.resolve("android-stub.apk");
    run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", out.toString()), dir.resolve("aapt.log"));
    log("stub framework: %d public resources newer than %s", count, framework);
    return out;
  }

  // ---------------------------------------------------------------- R classes
  static class SymbolTable {
    // type -> name -> "int"/"int[]" value text
    final Map<String, LinkedHashMap<String, String[]>> byType = new TreeMap<>();
    /**
     * Parses R.txt lines of the form "kind type name value". Splitting into at most four parts
     * keeps a styleable array value such as { ... } whole. Entries keep file order within a type,
     * types are sorted by the TreeMap, a duplicate name keeps its last value, and a line with
     * fewer than three fields throws.
     */
    static SymbolTable read(Path p) throws IOException {
      SymbolTable t = new SymbolTable();
      for (String line : Files.readAllLines(p)) {
        line = line.trim();
        if (line.isEmpty()) continue;
        String[] parts = line.split(" ", 4); // int attr name 0x7f.. | int[] styleable Name { ... }
        t.byType.computeIfAbsent(parts[1], k -> new LinkedHashMap<>()).put(parts[2], new String[]{parts[0], parts.length > 3 ? parts[3] : ""});
      }
      return t;
    }
  }

  /**
   * Emits an R class with the library's own symbol names but the values from the app's final
   * table, so library code sees the ids in the packaged APK. Names the final table lacks are
   * omitted and recorded in missingSymbols, and their count is returned.
   */
  static int writeRClass(Path gen, String pkg, SymbolTable lib, SymbolTable all) throws IOException {
    int missing = 0;
    StringBuilder sb = new StringBuilder("/* generated by tools/AarRes.java from the library's R.txt */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (var te : lib.byType.entrySet()) {
      String type = te.getKey();
      // Library navigation symbols are looked up under xml, where the graphs were compiled, but
      // the nested class is still named navigation.
      Map<String, String[]> finals = all.byType.getOrDefault(type.equals("navigation") ? "xml" : type, new LinkedHashMap<>());
      sb.append("  public static final class ").append(type).append(" {\n    private ").append(type).append("() {}\n");
      for (var e : te.getValue().entrySet()) {
        String[] v = finals.get(e.getKey());
        if (v == null) { missing++; missingSymbols.add(pkg + " " + type + "/" + e.getKey()); continue; }
        // The kind comes from the final table, not from the library's R.txt, and the value text is
        // copied verbatim, so a styleable becomes int[] Name = { ... };.
        if (v[0].equals("int[]")) sb.append("    public static final int[] ").append(e.getKey()).append(" = ").append(v[1]).append(";\n");
        else sb.append("    public static final int ").append(e.getKey()).append(" = ").append(v[1]).append(";\n");
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    // The package name maps to a directory path under gen, for example a.b gives gen/a/b/R.java.
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb);
    return missing;
  }

  /** Adds R.navigation (aliases of the R.xml ids the graphs were compiled under) to the app's R.java. */
  static void addNavigationClass(Path gen, String pkg, SymbolTable all) throws IOException {
    // Relies on aapt having already written the app R.java into gen under the app package.
    Path r = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    String s = Files.readString(r);
    StringBuilder sb = new StringBuilder("    public static final class navigation {\n");
    // The TreeSet drops names repeated across qualifiers or libraries and sorts them; each value
    // is the final R.xml id of the same name.
    for (String n : new TreeSet<>(navigationNames)) sb.append("        public static final int ").append(n).append("=").append(all.byType.get("xml").get(n)[1]).append(";\n");
    sb.append("    }\n}\n");
    // The text is cut at the last '}', which closes class R, and the nested class is appended
    // followed by a new closing brace.
    int end = s.lastIndexOf('}');
    Files.writeString(r, s.substring(0, end) + sb);
  }

  // ---------------------------------------------------------------- helpers
  static String packageOf(String manifest) {
    // Takes the first package="..." anywhere in the text, without parsing the XML.
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
    if (!m.find()) throw new IllegalStateException("no package in manifest");
    return m.group(1);
  }

  /**
   * Merges stderr into the log file. On a nonzero exit code, the command and the whole log are
   * echoed to stderr before throwing, so the build output shows why the tool stopped.
   */
  static void run(List<String> cmd, Path logFile) throws Exception {
    Files.createDirectories(logFile.getParent());
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(logFile.toFile()).start();
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println(String.join(" ", cmd));
      System.err.println(Files.readString(logFile));
      throw new IllegalStateException(cmd.get(0) + " failed with exit code " + rc + " (log: " + logFile + ")");
    }
  }

  interface NameFilter { boolean accept(String n); }

  /**
   * Extracts regular entries to dest, replacing existing files, so a later archive overwrites an
   * earlier one's entry of the same name; a null filter accepts every entry.
   */
  static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.isDirectory() || (filter != null && !filter.accept(e.getName()))) continue;
        Path out = dest.resolve(e.getName()).normalize();
        // normalize followed by startsWith rejects entry names that resolve outside dest, such as
        // ../x.
        if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        Files.createDirectories(out.getParent());
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static List<Path> listFiles(Path dir) throws IOException {
    // Walks recursively and sorts by path, so callers see a stable order.
    try (var s = Files.walk(dir)) { return s.filter(Files::isRegularFile).sorted().collect(java.util.stream.Collectors.toList()); }
  }

  static long countFiles(Path dir) throws IOException { return listFiles(dir).size(); }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order puts children before their parents, so each directory is empty when it is
    // deleted; a path that does not exist is a no-op.
    try (var s = Files.walk(p)) { for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x); }
  }

  /**
   * Prefixes every message with [aar-res] on stdout.
   */
  static void log(String fmt, Object... a) { System.out.println("[aar-res] " + String.format(fmt, a)); }
}
