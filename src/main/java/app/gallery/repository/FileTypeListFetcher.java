/*
 * Builds a lookup table from lowercase file extension to FileType as a coroutine body. invoke
 * calls create to get a fresh instance bound to the caller's continuation, then runs
 * invokeSuspend, which fills and returns a new HashMap in one pass without suspending. No state is
 * kept between calls, so every invocation allocates a new map and new FileType objects, and a
 * caller may change its copy without affecting any other caller. Lookups need the exact lowercase
 * key, because HashMap matching is case-sensitive.
 */
package app.gallery.repository;

import app.media.filetype.FileType;
import java.util.HashMap;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.gallenor.model.repository.FileTypeRepository$getFileTypeList$2", f = "FileTypeRepository.kt", l = {}, m = "invokeSuspend")
public final class FileTypeListFetcher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super HashMap<String, FileType>>, Object> {

    // Arity 2 tells SuspendLambda that the body takes the two Function2 parameters, the
    // CoroutineScope and the continuation; completion is the continuation this instance resumes
    // when it finishes.
    public FileTypeListFetcher(Continuation completion) {
        super(2, completion);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is dropped because the body captures nothing, and each call builds a
        // fresh instance, so separate runs never share coroutine state.
        FileTypeListFetcher fileTypeListFetcher = new FileTypeListFetcher(completion);
        return (Continuation) fileTypeListFetcher;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super HashMap<String, FileType>> continuation) {
        // Unit is the resume value and invokeSuspend never reads it; the body has no suspension
        // point, so this returns the filled HashMap itself rather than a suspension marker.
        return ((FileTypeListFetcher) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Runs straight through (allocate, fill, return) with no saved label, so calling it again
    // starts over with a new map.
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // file types by extension, each with two drawable resources
        HashMap hashMap = new HashMap();
        // Every key is lowercase and equals the FileType's first argument; get("3dm") finds this
        // entry, while get("3DM") or any unlisted extension returns null, which callers must
        // handle.
        hashMap.put("3dm", new FileType("3dm", 2131230910, 2131231074));
        hashMap.put("3ds", new FileType("3ds", 2131230911, 2131231075));
        // 3fr takes the pair 2131231045/2131231209, the same pair later given to ari, arw, bay,
        // braw, cap, ciff, cr3, dcr, dcs, dng, drf, raf and raw, so all of these FileTypes differ
        // only in their name.
        hashMap.put("3fr", new FileType("3fr", 2131231045, 2131231209));
        hashMap.put("3g2", new FileType("3g2", 2131230912, 2131231076));
        hashMap.put("3gp", new FileType("3gp", 2131230913, 2131231077));
        // 7zip and 7z are separate keys with different pairs (2131230915/2131231079 versus
        // 2131230914/2131231078); a lookup never falls back from one spelling to the other.
        hashMap.put("7zip", new FileType("7zip", 2131230915, 2131231079));
        hashMap.put("7z", new FileType("7z", 2131230914, 2131231078));
        hashMap.put("aac", new FileType("aac", 2131230916, 2131231080));
        hashMap.put("aax", new FileType("aax", 2131231046, 2131231210));
        // aaxc copies the aax pair 2131231046/2131231210, which rm also receives, so these three
        // keys give FileTypes that differ only in name.
        hashMap.put("aaxc", new FileType("aaxc", 2131231046, 2131231210));
        hashMap.put("aif", new FileType("aif", 2131230918, 2131231082));
        // Insertion order has no effect: HashMap iteration order does not follow it, and because
        // no key is put twice, no entry here overwrites an earlier one.
        hashMap.put("ai", new FileType("ai", 2131230917, 2131231081));
        hashMap.put("apk", new FileType("apk", 2131230919, 2131231083));
        hashMap.put("app", new FileType("app", 2131230920, 2131231084));
        hashMap.put("ari", new FileType("ari", 2131231045, 2131231209));
        hashMap.put("arw", new FileType("arw", 2131231045, 2131231209));
        hashMap.put("asf", new FileType("asf", 2131230921, 2131231085));
        hashMap.put("asp", new FileType("asp", 2131230922, 2131231086));
        hashMap.put("aspx", new FileType("aspx", 2131230923, 2131231087));
        hashMap.put("asx", new FileType("asx", 2131230924, 2131231088));
        hashMap.put("avi", new FileType("avi", 2131230925, 2131231089));
        // azw, azw3, azw4, ibooks, kfx and mobi all use 2131230981/2131231145, so they resolve to
        // the same two numbers.
        hashMap.put("azw", new FileType("azw", 2131230981, 2131231145));
        hashMap.put("azw3", new FileType("azw3", 2131230981, 2131231145));
        hashMap.put("azw4", new FileType("azw4", 2131230981, 2131231145));
        hashMap.put("bak", new FileType("bak", 2131230926, 2131231090));
        // bat shares 2131230927/2131231091 with sh, further down.
        hashMap.put("bat", new FileType("bat", 2131230927, 2131231091));
        hashMap.put("bay", new FileType("bay", 2131231045, 2131231209));
        hashMap.put("bin", new FileType("bin", 2131230928, 2131231092));
        // bmp shares 2131230930/2131231094 with webp, so both extensions yield the same pair.
        hashMap.put("bmp", new FileType("bmp", 2131230930, 2131231094));
        hashMap.put("braw", new FileType("braw", 2131231045, 2131231209));
        hashMap.put("cab", new FileType("cab", 2131230931, 2131231095));
        hashMap.put("cad", new FileType("cad", 2131230932, 2131231096));
        hashMap.put("cap", new FileType("cap", 2131231045, 2131231209));
        hashMap.put("cdr", new FileType("cdr", 2131230933, 2131231097));
        hashMap.put("cer", new FileType("cer", 2131230934, 2131231098));
        hashMap.put("cfg", new FileType("cfg", 2131230935, 2131231099));
        hashMap.put("cfm", new FileType("cfm", 2131230936, 2131231100));
        hashMap.put("cgi", new FileType("cgi", 2131230937, 2131231101));
        hashMap.put("ciff", new FileType("ciff", 2131231045, 2131231209));
        hashMap.put("class", new FileType("class", 2131230938, 2131231102));
        hashMap.put("com", new FileType("com", 2131230939, 2131231103));
        hashMap.put("cpl", new FileType("cpl", 2131230940, 2131231104));
        hashMap.put("cpp", new FileType("cpp", 2131230941, 2131231105));
        // cr2, crw and crx share 2131230942/2131231106, which is a different pair from the one
        // used by cr3 and the thirteen other keys on 2131231045/2131231209.
        hashMap.put("cr2", new FileType("cr2", 2131230942, 2131231106));
        hashMap.put("cr3", new FileType("cr3", 2131231045, 2131231209));
        hashMap.put("crw", new FileType("crw", 2131230942, 2131231106));
        hashMap.put("crx", new FileType("crx", 2131230942, 2131231106));
        hashMap.put("csr", new FileType("csr", 2131230943, 2131231107));
        hashMap.put("css", new FileType("css", 2131230944, 2131231108));
        hashMap.put("csv", new FileType("csv", 2131230945, 2131231109));
        hashMap.put("cue", new FileType("cue", 2131230946, 2131231110));
        hashMap.put("cur", new FileType("cur", 2131230947, 2131231111));
        // dat and data share 2131230948/2131231112.
        hashMap.put("dat", new FileType("dat", 2131230948, 2131231112));
        hashMap.put("data", new FileType("data", 2131230948, 2131231112));
        hashMap.put("db", new FileType("db", 2131230949, 2131231113));
        hashMap.put("dbf", new FileType("dbf", 2131230950, 2131231114));
        hashMap.put("dcr", new FileType("dcr", 2131231045, 2131231209));
        hashMap.put("dcs", new FileType("dcs", 2131231045, 2131231209));
        hashMap.put("dds", new FileType("dds", 2131230951, 2131231115));
        hashMap.put("deb", new FileType("deb", 2131230952, 2131231116));
        hashMap.put("dem", new FileType("dem", 2131230953, 2131231117));
        hashMap.put("dll", new FileType("dll", 2131230954, 2131231118));
        hashMap.put("dmg", new FileType("dmg", 2131230955, 2131231119));
        hashMap.put("dmp", new FileType("dmp", 2131230956, 2131231120));
        hashMap.put("dng", new FileType("dng", 2131231045, 2131231209));
        hashMap.put("doc", new FileType("doc", 2131230957, 2131231121));
        hashMap.put("docx", new FileType("docx", 2131230958, 2131231122));
        hashMap.put("drf", new FileType("drf", 2131231045, 2131231209));
        hashMap.put("drv", new FileType("drv", 2131230959, 2131231123));
        hashMap.put("dtd", new FileType("dtd", 2131230960, 2131231124));
        hashMap.put("dwg", new FileType("dwg", 2131230961, 2131231125));
        hashMap.put("dxf", new FileType("dxf", 2131230962, 2131231126));
        hashMap.put("elf", new FileType("elf", 2131230963, 2131231127));
        hashMap.put("eml", new FileType("eml", 2131230964, 2131231128));
        // epub shares 2131231041/2131231205 with pub.
        hashMap.put("epub", new FileType("epub", 2131231041, 2131231205));
        hashMap.put("eps", new FileType("eps", 2131230965, 2131231129));
        hashMap.put("exe", new FileType("exe", 2131230966, 2131231130));
        hashMap.put("flash", new FileType("flash", 2131230968, 2131231132));
        hashMap.put("fla", new FileType("fla", 2131230967, 2131231131));
        hashMap.put("flv", new FileType("flv", 2131230969, 2131231133));
        hashMap.put("fnt", new FileType("fnt", 2131230970, 2131231134));
        hashMap.put("fon", new FileType("fon", 2131230971, 2131231135));
        hashMap.put("gam", new FileType("gam", 2131230972, 2131231136));
        hashMap.put("gbr", new FileType("gbr", 2131230973, 2131231137));
        hashMap.put("ged", new FileType("ged", 2131230974, 2131231138));
        hashMap.put("gif", new FileType("gif", 2131230975, 2131231139));
        hashMap.put("gpx", new FileType("gpx", 2131230976, 2131231140));
        // gzip and gz, like 7zip and 7z, get separate pairs, so changing one leaves the other as
        // it is.
        hashMap.put("gzip", new FileType("gzip", 2131230978, 2131231142));
        hashMap.put("gz", new FileType("gz", 2131230977, 2131231141));
        hashMap.put("hqz", new FileType("hqz", 2131230979, 2131231143));
        // htm and html share 2131230980/2131231144, while xhtml further down gets its own pair.
        hashMap.put("htm", new FileType("htm", 2131230980, 2131231144));
        hashMap.put("html", new FileType("html", 2131230980, 2131231144));
        hashMap.put("ibooks", new FileType("ibooks", 2131230981, 2131231145));
        hashMap.put("icns", new FileType("icns", 2131230982, 2131231146));
        hashMap.put("ico", new FileType("ico", 2131230983, 2131231147));
        hashMap.put("ics", new FileType("ics", 2131230984, 2131231148));
        hashMap.put("iff", new FileType("iff", 2131230985, 2131231149));
        hashMap.put("indd", new FileType("indd", 2131230986, 2131231150));
        hashMap.put("ipa", new FileType("ipa", 2131230987, 2131231151));
        hashMap.put("iso", new FileType("iso", 2131230988, 2131231152));
        hashMap.put("jar", new FileType("jar", 2131230989, 2131231153));
        // jpg and jpeg share 2131230990/2131231154, so either spelling finds the same two numbers.
        hashMap.put("jpg", new FileType("jpg", 2131230990, 2131231154));
        hashMap.put("jpeg", new FileType("jpeg", 2131230990, 2131231154));
        // js shares 2131230991/2131231155 with php.
        hashMap.put("js", new FileType("js", 2131230991, 2131231155));
        hashMap.put("jsp", new FileType("jsp", 2131230992, 2131231156));
        hashMap.put("key", new FileType("key", 2131230993, 2131231157));
        hashMap.put("kfx", new FileType("kfx", 2131230981, 2131231145));
        hashMap.put("kml", new FileType("kml", 2131230994, 2131231158));
        hashMap.put("kmz", new FileType("kmz", 2131230995, 2131231159));
        // kt shares 2131231069/2131231233 with vb_.
        hashMap.put("kt", new FileType("kt", 2131231069, 2131231233));
        hashMap.put("lnk", new FileType("lnk", 2131230996, 2131231160));
        hashMap.put("log", new FileType("log", 2131230997, 2131231161));
        hashMap.put("lua", new FileType("lua", 2131230998, 2131231162));
        hashMap.put("m3u", new FileType("m3u", 2131230999, 2131231163));
        hashMap.put("m4a", new FileType("m4a", 2131231000, 2131231164));
        hashMap.put("m4v", new FileType("m4v", 2131231001, 2131231165));
        hashMap.put("max", new FileType("max", 2131231002, 2131231166));
        hashMap.put("mdb", new FileType("mdb", 2131231003, 2131231167));
        hashMap.put("mdf", new FileType("mdf", 2131231004, 2131231168));
        hashMap.put("mid", new FileType("mid", 2131231005, 2131231169));
        hashMap.put("mim", new FileType("mim", 2131231006, 2131231170));
        // mkv shares 2131231072/2131231236 with vob.
        hashMap.put("mkv", new FileType("mkv", 2131231072, 2131231236));
        // mobi is the sixth and last key on 2131230981/2131231145; because each put creates its
        // own FileType, editing one of those six entries leaves the others unchanged.
        hashMap.put("mobi", new FileType("mobi", 2131230981, 2131231145));
        hashMap.put("mov", new FileType("mov", 2131231007, 2131231171));
        hashMap.put("mp3", new FileType("mp3", 2131231008, 2131231172));
        hashMap.put("mp4", new FileType("mp4", 2131231009, 2131231173));
        hashMap.put("mpa", new FileType("mpa", 2131231010, 2131231174));
        hashMap.put("mpg", new FileType("mpg", 2131231011, 2131231175));
        hashMap.put("msg", new FileType("msg", 2131231012, 2131231176));
        hashMap.put("msi", new FileType("msi", 2131231013, 2131231177));
        hashMap.put("nes", new FileType("nes", 2131231014, 2131231178));
        hashMap.put("obj", new FileType("obj", 2131231015, 2131231179));
        hashMap.put("odb", new FileType("odb", 2131231016, 2131231180));
        hashMap.put("odc", new FileType("odc", 2131231017, 2131231181));
        hashMap.put("odf", new FileType("odf", 2131231018, 2131231182));
        hashMap.put("odg", new FileType("odg", 2131231019, 2131231183));
        hashMap.put("odi", new FileType("odi", 2131231020, 2131231184));
        hashMap.put("odp", new FileType("odp", 2131231021, 2131231185));
        hashMap.put("ods", new FileType("ods", 2131231022, 2131231186));
        hashMap.put("odt", new FileType("odt", 2131231023, 2131231187));
        hashMap.put("odx", new FileType("odx", 2131231024, 2131231188));
        // ogg and opus share 2131231025/2131231189.
        hashMap.put("ogg", new FileType("ogg", 2131231025, 2131231189));
        hashMap.put("opus", new FileType("opus", 2131231025, 2131231189));
        hashMap.put("otf", new FileType("otf", 2131231026, 2131231190));
        hashMap.put("pages", new FileType("pages", 2131231028, 2131231192));
        hashMap.put("pct", new FileType("pct", 2131231029, 2131231193));
        hashMap.put("pdb", new FileType("pdb", 2131231030, 2131231194));
        hashMap.put("pdf", new FileType("pdf", 2131231031, 2131231195));
        hashMap.put("php", new FileType("php", 2131230991, 2131231155));
        hashMap.put("pif", new FileType("pif", 2131231032, 2131231196));
        hashMap.put("pkg", new FileType("pkg", 2131231033, 2131231197));
        hashMap.put("pl", new FileType("pl", 2131231034, 2131231198));
        hashMap.put("png", new FileType("png", 2131231035, 2131231199));
        hashMap.put("pps", new FileType("pps", 2131231036, 2131231200));
        hashMap.put("ppt", new FileType("ppt", 2131231037, 2131231201));
        hashMap.put("pptx", new FileType("pptx", 2131231038, 2131231202));
        hashMap.put("ps", new FileType("ps", 2131231039, 2131231203));
        hashMap.put("psd", new FileType("psd", 2131231040, 2131231204));
        hashMap.put("pub", new FileType("pub", 2131231041, 2131231205));
        hashMap.put("py", new FileType("py", 2131231042, 2131231206));
        hashMap.put("raf", new FileType("raf", 2131231045, 2131231209));
        hashMap.put("rar", new FileType("rar", 2131231044, 2131231208));
        // raw closes the 2131231045/2131231209 group of fourteen keys, from 3fr to raw, each with
        // its own FileType object holding the same two numbers.
        hashMap.put("raw", new FileType("raw", 2131231045, 2131231209));
        hashMap.put("ra", new FileType("ra", 2131231043, 2131231207));
        // rm is the third key on the aax pair, while rar and ra each get a distinct pair.
        hashMap.put("rm", new FileType("rm", 2131231046, 2131231210));
        hashMap.put("rom", new FileType("rom", 2131231047, 2131231211));
        hashMap.put("rpm", new FileType("rpm", 2131231048, 2131231212));
        hashMap.put("rtf", new FileType("rtf", 2131231050, 2131231214));
        hashMap.put("rss", new FileType("rss", 2131231049, 2131231213));
        hashMap.put("sav", new FileType("sav", 2131231051, 2131231215));
        hashMap.put("sdf", new FileType("sdf", 2131231052, 2131231216));
        hashMap.put("sh", new FileType("sh", 2131230927, 2131231091));
        hashMap.put("sitx", new FileType("sitx", 2131231053, 2131231217));
        hashMap.put("sql", new FileType("sql", 2131231054, 2131231218));
        hashMap.put("srt", new FileType("srt", 2131231055, 2131231219));
        hashMap.put("svg", new FileType("svg", 2131231056, 2131231220));
        hashMap.put("swf", new FileType("swf", 2131231057, 2131231221));
        hashMap.put("sys", new FileType("sys", 2131231058, 2131231222));
        hashMap.put("tar", new FileType("tar", 2131231059, 2131231223));
        hashMap.put("tex", new FileType("tex", 2131231060, 2131231224));
        // text shares 2131231067/2131231231 with txt.
        hashMap.put("text", new FileType("text", 2131231067, 2131231231));
        hashMap.put("tga", new FileType("tga", 2131231061, 2131231225));
        hashMap.put("thm", new FileType("thm", 2131231062, 2131231226));
        hashMap.put("tiff", new FileType("tiff", 2131231063, 2131231227));
        hashMap.put("tmp", new FileType("tmp", 2131231064, 2131231228));
        hashMap.put("torrent", new FileType("torrent", 2131231065, 2131231229));
        hashMap.put("ttf", new FileType("ttf", 2131231066, 2131231230));
        hashMap.put("txt", new FileType("txt", 2131231067, 2131231231));
        hashMap.put("uue", new FileType("uue", 2131231068, 2131231232));
        // The key includes the underscore, so only the exact string vb_ matches this entry.
        hashMap.put("vb_", new FileType("vb_", 2131231069, 2131231233));
        hashMap.put("vcd", new FileType("vcd", 2131231070, 2131231234));
        hashMap.put("vcf", new FileType("vcf", 2131231071, 2131231235));
        hashMap.put("vob", new FileType("vob", 2131231072, 2131231236));
        hashMap.put("wav", new FileType("wav", 2131231073, 2131231237));
        hashMap.put("webp", new FileType("webp", 2131230930, 2131231094));
        // Each of the twelve keys from wma to zip gets a pair that no other key uses.
        hashMap.put("wma", new FileType("wma", 2131231250, 2131231238));
        hashMap.put("wmv", new FileType("wmv", 2131231251, 2131231239));
        hashMap.put("wpd", new FileType("wpd", 2131231252, 2131231240));
        hashMap.put("wps", new FileType("wps", 2131231253, 2131231241));
        hashMap.put("wsf", new FileType("wsf", 2131231254, 2131231242));
        hashMap.put("xhtml", new FileType("xhtml", 2131231255, 2131231243));
        hashMap.put("xlr", new FileType("xlr", 2131231256, 2131231244));
        hashMap.put("xls", new FileType("xls", 2131231257, 2131231245));
        hashMap.put("xlsx", new FileType("xlsx", 2131231258, 2131231246));
        hashMap.put("xml", new FileType("xml", 2131231259, 2131231247));
        hashMap.put("yuv", new FileType("yuv", 2131231260, 2131231248));
        hashMap.put("zip", new FileType("zip", 2131231261, 2131231249));
        // Returns the map itself, typed as Object to fit invokeSuspend; invoke's declared result
        // type is HashMap<String, FileType>.
        return hashMap;
    }
}
