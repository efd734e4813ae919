package app.gallery.util;

import android.webkit.MimeTypeMap;

import app.util.AppUtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.net.URLConnection;
import java.util.List;
import java.util.Locale;

public final class MimeTypesKt {

	// Extensions of camera raw image formats
	public static final List<String> rawExtensions = CollectionsKt.listOf(new String[]{"3fr", "ari", "arw", "bay", "braw", "crw", "cr2", "cr3", "cap", "data", "dcs", "dcr", "dng", "drf", "eip", "erf", "fff", "gpr", "iiq", "k25", "kdc", "mdc", "mef", "mos", "mrw", "nef", "nrw", "obm", "orf", "pef", "ptx", "pxn", "r3d", "raf", "raw", "rwl", "rw2", "rwz", "sr2", "srf", "srw", "tif", "x3f"});

	// Fallback table for extensions; unknown ones give "*/*"
	public static final String mimeTypeForExtension(String extension) {
		switch (extension.hashCode()) {
			// String.hashCode multiplies the running value by 31 for each character and wraps
			// modulo 2^32. Extensions of six or more characters therefore overflow and can land on
			// negative buckets, which is why the labels begin negative. The labels run in
			// ascending hash order, not alphabetical order, and that order has no effect on which
			// case matches.
			case -1991616461:
				if (extension.equals("cryptonote"))
					return "application/vnd.rig.cryptonote";
				break;
			case -1937192480:
				if (extension.equals("teicorpus"))
					return "application/tei+xml";
				break;
			case -1881935868:
				if (extension.equals("sv4cpio"))
					return "application/x-sv4cpio";
				break;
			case -1439577118:
				if (extension.equals("teacher"))
					return "application/vnd.smart.teacher";
				break;
			case -1418151595:
				if (extension.equals("texinfo"))
					return "application/x-texinfo";
				break;
			// c11amc and c11amz differ only in their last character, so their hashes differ by
			// that character gap alone: 'z' (122) minus 'c' (99) is 23, and -1,413,872,364 + 23
			// gives the -1,413,872,341 of the next case.
			case -1413872364:
				if (extension.equals("c11amc"))
					return "application/vnd.cluetrust.cartomobile-config";
				break;
			case -1413872341:
				if (extension.equals("c11amz"))
					return "application/vnd.cluetrust.cartomobile-config-pkg";
				break;
			case -1335332633:
				if (extension.equals("deploy"))
					return "application/octet-stream";
				break;
			// onetoc2, onepkg, onetmp and onetoc all return application/onenote, but their hashes
			// differ, so each needs its own bucket and equals check. Sharing a result never lets
			// extensions share a case label unless their hashes happen to collide.
			case -1320258736:
				if (extension.equals("onetoc2"))
					return "application/onenote";
				break;
			case -1237885286:
				if (extension.equals("gramps"))
					return "application/x-gramps-xml";
				break;
			case -1150656377:
				if (extension.equals("jsonml"))
					return "application/jsonml+json";
				break;
			case -1138572699:
				if (extension.equals("karbon"))
					return "application/vnd.kde.karbon";
				break;
			case -1137141488:
				if (extension.equals("torrent"))
					return "application/x-bittorrent";
				break;
			case -1109892679:
				if (extension.equals("lasxml"))
					return "application/vnd.las.las+xml";
				break;
			case -1102667718:
				if (extension.equals("link66"))
					return "application/vnd.route66.link66+xml";
				break;
			case -1101037257:
				if (extension.equals("n-gage"))
					return "application/vnd.nokia.n-gage.symbian.install";
				break;
			// mathml, jsonml, lasxml and similar six-letter names all wrap below zero. The sign of
			// a wrapped hash says nothing about the name's meaning, only about where the 32-bit
			// sum ended up.
			case -1081249113:
				if (extension.equals("mathml"))
					return "application/mathml+xml";
				break;
			case -1012424282:
				if (extension.equals("onepkg"))
					return "application/onenote";
				break;
			case -1012420367:
				if (extension.equals("onetmp"))
					return "application/onenote";
				break;
			case -1012420318:
				if (extension.equals("onetoc"))
					return "application/onenote";
				break;
			case -1007776545:
				if (extension.equals("osfpvg"))
					return "application/vnd.yamaha.openscoreformat.osfpvg+xml";
				break;
			// setpay and setreg share the prefix "set", so their hashes differ only by the
			// weighted sums of the last three characters. "pay" gives 112×961 + 97×31 + 121 =
			// 110,760 and "reg" gives 114×961 + 101×31 + 103 = 112,788. The difference of 2,028
			// matches -905,772,794 against -905,770,766.
			case -905772794:
				if (extension.equals("setpay"))
					return "application/set-payment-initiation";
				break;
			case -905770766:
				if (extension.equals("setreg"))
					return "application/set-registration-initiation";
				break;
			case -891991549:
				if (extension.equals("sv4crc"))
					return "application/x-sv4crc";
				break;
			case -881228735:
				if (extension.equals("taglet"))
					return "application/vnd.mynfc";
				break;
			case -762962162:
				if (extension.equals("wspolicy"))
					return "application/wspolicy+xml";
				break;
			case -679618331:
				if (extension.equals("atomcat"))
					return "application/atomcat+xml";
				break;
			case -679602321:
				if (extension.equals("atomsvc"))
					return "application/atomsvc+xml";
				break;
			case -515080461:
				if (extension.equals("pkipath"))
					return "application/pkix-pkipath";
				break;
			case -449758337:
				if (extension.equals("metalink"))
					return "application/metalink+xml";
				break;
			case -392118869:
				if (extension.equals("portpkg"))
					return "application/vnd.macports.portpkg";
				break;
			case -291552321:
				if (extension.equals("unityweb"))
					return "application/vnd.unity";
				break;
			case -284565604:
				if (extension.equals("pskcxml"))
					return "application/pskc+xml";
				break;
			case -82331809:
				if (extension.equals("sfd-hdstx"))
					return "application/vnd.hydrostatix.sof-data";
				break;
			case 0:
				if (extension.equals(""))
					break;
				break;
			// A one-character string hashes to its character code, so "c" lands in bucket 99, "f"
			// in 102 and "h" in 104. "c" and "h" therefore sit in separate buckets even though
			// both return text/x-c.
			case 99:
				if (extension.equals("c"))
					return "text/x-c";
				break;
			// Single letters f, p, s and t each get their own small bucket at their character
			// code. They are the only extensions here short enough to map straight to a
			// source-language text type by one letter.
			case 102:
				if (extension.equals("f"))
					return "text/x-fortran";
				break;
			case 104:
				if (extension.equals("h"))
					return "text/x-c";
				break;
			case 112:
				if (extension.equals("p"))
					return "text/x-pascal";
				break;
			case 115:
				if (extension.equals("s"))
					return "text/x-asm";
				break;
			case 116:
				if (extension.equals("t"))
					return "text/troff";
				break;
			// For "7z", '7' (55) × 31 + 'z' (122) = 1,827. Because digits have lower codes than
			// letters, this bucket comes before every two-letter case.
			case 1827:
				if (extension.equals("7z"))
					return "application/x-7z-compressed";
				break;
			// A two-character hash is first × 31 + second: "ac" gives 97 × 31 + 99 = 3,106, which
			// matches this label. Every two-letter lowercase name therefore falls between 97×31 +
			// 97 = 3,104 and 122×31 + 122 = 3,904.
			case 3106:
				if (extension.equals("ac"))
					return "application/pkix-attr-cert";
				break;
			case 3112:
				if (extension.equals("ai"))
					return "application/postscript";
				break;
			// "au" is 97 × 31 + 117 = 3,124. It shares audio/basic with "snd" further down, which
			// sits in its own three-character bucket.
			case 3124:
				if (extension.equals("au"))
					return "audio/basic";
				break;
			case 3126:
				if (extension.equals("aw"))
					return "application/applixware";
				break;
			case 3160:
				if (extension.equals("bz"))
					return "application/x-bzip";
				break;
			case 3168:
				if (extension.equals("cc"))
					return "text/x-c";
				break;
			case 3186:
				if (extension.equals("cu"))
					return "application/cu-seeme";
				break;
			case 3212:
				if (extension.equals("dp"))
					return "application/vnd.osgi.dp";
				break;
			case 3244:
				if (extension.equals("g3"))
					return "image/g3fax";
				break;
			case 3253:
				if (extension.equals("ez"))
					return "application/andrew-inset";
				break;
			case 3266:
				if (extension.equals("fh"))
					return "image/x-freehand";
				break;
			case 3271:
				if (extension.equals("fm"))
					return "application/vnd.framemaker";
				break;
			case 3311:
				if (extension.equals("gv"))
					return "text/vnd.graphviz";
				break;
			case 3328:
				if (extension.equals("hh"))
					return "text/x-c";
				break;
			case 3365:
				if (extension.equals("in"))
					return "text/plain";
				break;
			// "js" is 106 × 31 + 115 = 3,401. The four-letter "json" has an unrelated bucket far
			// above and returns application/json instead.
			case 3401:
				if (extension.equals("js"))
					return "application/javascript";
				break;
			case 3461:
				if (extension.equals("n3"))
					return "text/n3";
				break;
			case 3476:
				if (extension.equals("ma"))
					return "application/mathematica";
				break;
			case 3477:
				if (extension.equals("mb"))
					return "application/mathematica";
				break;
			case 3480:
				if (extension.equals("me"))
					return "text/troff";
				break;
			case 3494:
				if (extension.equals("ms"))
					return "text/troff";
				break;
			case 3508:
				if (extension.equals("nb"))
					return "application/mathematica";
				break;
			case 3509:
				if (extension.equals("nc"))
					return "application/x-netcdf";
				break;
			case 3528:
				if (extension.equals("p8"))
					return "application/pkcs8";
				break;
			case 3587:
				if (extension.equals("ps"))
					return "application/postscript";
				break;
			// "qt" is 113 × 31 + 116 = 3,619. It returns the same video/quicktime type as "mov",
			// which is reached through the three-character bucket 108,308.
			case 3619:
				if (extension.equals("qt"))
					return "video/quicktime";
				break;
			case 3631:
				if (extension.equals("ra"))
					return "audio/x-pn-realaudio";
				break;
			case 3642:
				if (extension.equals("rl"))
					return "application/resource-lists+xml";
				break;
			case 3643:
				if (extension.equals("rm"))
					return "application/vnd.rn-realmedia";
				break;
			case 3647:
				if (extension.equals("rq"))
					return "application/sparql-query";
				if (extension.equals("t3"))
					return "application/x-t3vm-image";
				break;
			case 3649:
				if (extension.equals("rs"))
					return "application/rls-services+xml";
				break;
			case 3664:
				if (extension.equals("sc"))
					return "application/vnd.ibm.secure-container";
				break;
			// "sh" is 115 × 31 + 104 = 3,669. It returns a script type, while "csh" and "bat"
			// elsewhere are three-character buckets with their own types.
			case 3669:
				if (extension.equals("sh"))
					return "application/x-sh";
				break;
			case 3674:
				if (extension.equals("sm"))
					return "application/vnd.stepmania.stepchart";
				break;
			case 3676:
				if (extension.equals("so"))
					return "application/octet-stream";
				break;
			case 3681:
				if (extension.equals("st"))
					return "application/vnd.sailingtracker.track";
				break;
			case 3710:
				if (extension.equals("tr"))
					return "text/troff";
				break;
			case 3744:
				if (extension.equals("uu"))
					return "text/x-uuencode";
				break;
			case 3792:
				if (extension.equals("wg"))
					return "application/vnd.pmi.widget";
				break;
			case 3829:
				if (extension.equals("xm"))
					return "audio/xm";
				break;
			case 3831:
				if (extension.equals("xo"))
					return "application/vnd.olpc-sugar";
				if (extension.equals("z1"))
					return "application/x-zmachine";
				break;
			// z2 to z8 get consecutive buckets 3,832 to 3,838 because only the trailing digit
			// changes, by one code per step. z1 is not in this run because it shares bucket 3,831
			// with xo above.
			case 3832:
				if (extension.equals("z2"))
					return "application/x-zmachine";
				break;
			case 3833:
				if (extension.equals("z3"))
					return "application/x-zmachine";
				break;
			case 3834:
				if (extension.equals("z4"))
					return "application/x-zmachine";
				break;
			case 3835:
				if (extension.equals("z5"))
					return "application/x-zmachine";
				break;
			case 3836:
				if (extension.equals("z6"))
					return "application/x-zmachine";
				break;
			case 3837:
				if (extension.equals("z7"))
					return "application/x-zmachine";
				break;
			case 3838:
				if (extension.equals("z8"))
					return "application/x-zmachine";
				break;
			// "xz" is 120 × 31 + 122 = 3,842, the highest two-character bucket here.
			// Three-character names start at much larger values because the first character is
			// weighted by 961.
			case 3842:
				if (extension.equals("xz"))
					return "application/x-xz";
				break;
			// A three-character hash is first × 961 + second × 31 + third. "123" gives 47,089 +
			// 1,550 + 51 = 48,690, so names that begin with a digit sit well below the 'a' names,
			// which start near 93,000.
			case 48690:
				if (extension.equals("123"))
					return "application/vnd.lotus-1-2-3";
				break;
			case 52226:
				if (extension.equals("3ds"))
					return "image/x-3ds";
				break;
			case 52254:
				if (extension.equals("3g2"))
					return "video/3gpp2";
				break;
			// "3gp" is 51×961 = 49,011, plus 103×31 = 3,193, plus 112, giving 52,316. "3g2" above
			// differs only in its last character, 112 − 50 = 62, and 52,316 − 62 = 52,254.
			case 52316:
				if (extension.equals("3gp"))
					return "video/3gpp";
				break;
			case 96322:
				if (extension.equals("aab"))
					return "application/x-authorware-bin";
				break;
			// "aac" is 97×961 = 93,217, plus 97×31 = 3,007, plus 99, giving 96,323. "aab" one
			// bucket below differs only by its last letter.
			case 96323:
				if (extension.equals("aac"))
					return "audio/x-aac";
				break;
			case 96333:
				if (extension.equals("aam"))
					return "application/x-authorware-map";
				break;
			case 96339:
				if (extension.equals("aas"))
					return "application/x-authorware-seg";
				break;
			case 96374:
				if (extension.equals("abw"))
					return "application/x-abiword";
				break;
			case 96385:
				if (extension.equals("acc"))
					return "application/vnd.americandynamics.acc";
				break;
			case 96387:
				if (extension.equals("ace"))
					return "application/x-ace-compressed";
				break;
			case 96403:
				if (extension.equals("acu"))
					return "application/vnd.acucobol";
				break;
			case 96429:
				if (extension.equals("adp"))
					return "audio/adpcm";
				break;
			case 96460:
				if (extension.equals("aep"))
					return "application/vnd.audiograph";
				break;
			case 96488:
				if (extension.equals("afm"))
					return "application/x-font-type1";
				break;
			case 96491:
				if (extension.equals("afp"))
					return "application/vnd.ibm.modcap";
				break;
			// "aif" is 93,217 + 105×31 (3,255) + 102 = 96,574. The longer "aifc" and "aiff" return
			// the same audio/x-aiff from separate four-character buckets.
			case 96574:
				if (extension.equals("aif"))
					return "audio/x-aiff";
				break;
			case 96586:
				if (extension.equals("air"))
					return "application/vnd.adobe.air-application-installer-package+zip";
				break;
			case 96588:
				if (extension.equals("ait"))
					return "application/vnd.dvb.ait";
				break;
			case 96701:
				if (extension.equals("ami"))
					return "application/vnd.amiga.ami";
				break;
			// "apk" is 93,217 + 112×31 (3,472) + 107 = 96,796. It is the one Android package type
			// in the table.
			case 96796:
				if (extension.equals("apk"))
					return "application/vnd.android.package-archive";
				break;
			case 96803:
				if (extension.equals("apr"))
					return "application/vnd.lotus-approach";
				break;
			// "arc" and "c4d" share the prefix sum 96,751: 97×961 + 114×31 = 93,217 + 3,534 and
			// 99×961 + 52×31 = 95,139 + 1,612. Their buckets are therefore 96,850 and 96,851 even
			// though they begin with different letters.
			case 96850:
				if (extension.equals("arc"))
					return "application/x-freearc";
				break;
			case 96851:
				if (extension.equals("c4d"))
					return "application/vnd.clonk.c4group";
				break;
			case 96853:
				if (extension.equals("c4f"))
					return "application/vnd.clonk.c4group";
				break;
			case 96854:
				if (extension.equals("c4g"))
					return "application/vnd.clonk.c4group";
				break;
			case 96863:
				if (extension.equals("c4p"))
					return "application/vnd.clonk.c4group";
				break;
			case 96868:
				if (extension.equals("c4u"))
					return "application/vnd.clonk.c4group";
				break;
			// "arw" reuses the 96,751 prefix plus 119, giving 96,870. Of the rawExtensions
			// entries, arw, cr2, crw, dcr, dng, erf, k25, kdc, mrw, nef, orf, pef, raf, raw, sr2,
			// srf and x3f get vendor image types somewhere in this switch.
			case 96870:
				if (extension.equals("arw"))
					return "image/x-sony-arw";
				break;
			case 96881:
				if (extension.equals("asc"))
					return "application/pgp-signature";
				break;
			case 96891:
				if (extension.equals("asm"))
					return "text/x-asm";
				break;
			case 96893:
				if (extension.equals("aso"))
					return "application/vnd.accpac.simply.aso";
				break;
			case 96912:
				if (extension.equals("atc"))
					return "application/vnd.acucorp";
				break;
			case 96933:
				if (extension.equals("atx"))
					return "application/vnd.antix.game-component";
				break;
			case 97101:
				if (extension.equals("azf"))
					return "application/vnd.airzip.filesecure.azf";
				break;
			case 97114:
				if (extension.equals("azs"))
					return "application/vnd.airzip.filesecure.azs";
				break;
			case 97118:
				if (extension.equals("azw"))
					return "application/vnd.amazon.ebook";
				break;
			case 97301:
				if (extension.equals("bat"))
					return "application/x-msdownload";
				break;
			case 97380:
				if (extension.equals("bdf"))
					return "application/x-font-bdf";
				break;
			case 97387:
				if (extension.equals("bdm"))
					return "application/vnd.syncml.dm+wbxml";
				break;
			case 97409:
				if (extension.equals("bed"))
					return "application/vnd.realvnc.bed";
				break;
			case 97452:
				if (extension.equals("bh2"))
					return "application/vnd.fujitsu.oasysprs";
				break;
			case 97543:
				if (extension.equals("bin"))
					return "application/octet-stream";
				break;
			case 97624:
				if (extension.equals("blb"))
					return "application/x-blorb";
				break;
			case 97662:
				if (extension.equals("bmi"))
					return "application/vnd.bmi";
				break;
			// "bmp" is 98×961 = 94,178, plus 109×31 = 3,379, plus 112, giving 97,669.
			case 97669:
				if (extension.equals("bmp"))
					return "image/bmp";
				break;
			case 97739:
				if (extension.equals("box"))
					return "application/vnd.previewsystems.box";
				break;
			case 97741:
				if (extension.equals("boz"))
					return "application/x-bzip2";
				break;
			case 97757:
				if (extension.equals("bpk"))
					return "application/octet-stream";
				break;
			// "bz2" is 94,178 + 122×31 (3,782) + 50 = 98,010. It shares application/x-bzip2 with
			// "boz", while "bz" alone returns application/x-bzip.
			case 98010:
				if (extension.equals("bz2"))
					return "application/x-bzip2";
				break;
			// "cb7" is 95,139 + 98×31 (3,038) + 55 = 98,232. It sits below "cab" at 98,244 because
			// the final '7' is lower than any letter. It joins cba, cbr, cbt and cbz in returning
			// application/x-cbr.
			case 98232:
				if (extension.equals("cb7"))
					return "application/x-cbr";
				break;
			case 98244:
				if (extension.equals("cab"))
					return "application/vnd.ms-cab-compressed";
				break;
			case 98248:
				if (extension.equals("caf"))
					return "audio/x-caf";
				break;
			case 98258:
				if (extension.equals("cap"))
					return "application/vnd.tcpdump.pcap";
				break;
			case 98260:
				if (extension.equals("car"))
					return "application/vnd.curl.car";
				break;
			case 98262:
				if (extension.equals("cat"))
					return "application/vnd.ms-pki.seccat";
				break;
			case 98274:
				if (extension.equals("cba"))
					return "application/x-cbr";
				break;
			case 98291:
				if (extension.equals("cbr"))
					return "application/x-cbr";
				break;
			case 98293:
				if (extension.equals("cbt"))
					return "application/x-cbr";
				break;
			case 98299:
				if (extension.equals("cbz"))
					return "application/x-cbr";
				break;
			case 98324:
				if (extension.equals("cct"))
					return "application/x-director";
				break;
			case 98341:
				if (extension.equals("cdf"))
					return "application/x-netcdf";
				break;
			case 98359:
				if (extension.equals("cdx"))
					return "chemical/x-cdx";
				break;
			case 98360:
				if (extension.equals("cdy"))
					return "application/vnd.cinderella";
				break;
			case 98384:
				if (extension.equals("cer"))
					return "application/pkix-cert";
				break;
			case 98416:
				if (extension.equals("cfs"))
					return "application/x-cfs-compressed";
				break;
			case 98441:
				if (extension.equals("cgm"))
					return "image/cgm";
				break;
			case 98472:
				if (extension.equals("chm"))
					return "application/vnd.ms-htmlhelp";
				break;
			case 98496:
				if (extension.equals("cif"))
					return "chemical/x-cif";
				break;
			case 98499:
				if (extension.equals("cii"))
					return "application/vnd.anser-web-certificate-issue-initiation";
				break;
			case 98502:
				if (extension.equals("cil"))
					return "application/vnd.ms-artgalry";
				break;
			case 98584:
				if (extension.equals("cla"))
					return "application/vnd.claymore";
				break;
			case 98599:
				if (extension.equals("clp"))
					return "application/x-msclip";
				break;
			case 98617:
				if (extension.equals("cmc"))
					return "application/vnd.cosmocaller";
				break;
			case 98626:
				if (extension.equals("cml"))
					return "chemical/x-cml";
				break;
			case 98630:
				if (extension.equals("cmp"))
					return "application/vnd.yellowriver-custom-menu";
				break;
			case 98638:
				if (extension.equals("cmx"))
					return "image/x-cmx";
				break;
			case 98680:
				if (extension.equals("cod"))
					return "application/vnd.rim.cod";
				break;
			case 98689:
				if (extension.equals("com"))
					return "application/x-msdownload";
				break;
			// "cpp" and "cr2" collide. After the shared 'c' term of 95,139, "cpp" adds 112×31 +
			// 112 = 3,584 and "cr2" adds 114×31 + 50 = 3,584, so both reach 98,723. Both strings
			// must be checked here, and the second gives a camera raw type.
			case 98723:
				if (extension.equals("cpp"))
					return "text/x-c";
				if (extension.equals("cr2"))
					return "image/x-canon-cr2";
				break;
			case 98727:
				if (extension.equals("cpt"))
					return "application/mac-compactpro";
				break;
			case 98773:
				if (extension.equals("crd"))
					return "application/x-mscardfile";
				break;
			case 98781:
				if (extension.equals("crl"))
					return "application/pkix-crl";
				break;
			case 98789:
				if (extension.equals("crt"))
					return "application/x-x509-ca-cert";
				break;
			// "crw" is 95,139 + 114×31 (3,534) + 119 = 98,792, the other camera raw extension with
			// a 'c' prefix.
			case 98792:
				if (extension.equals("crw"))
					return "image/x-canon-crw";
				break;
			case 98808:
				if (extension.equals("csh"))
					return "application/x-csh";
				break;
			case 98816:
				if (extension.equals("csp"))
					return "application/vnd.commonspace";
				break;
			case 98819:
				if (extension.equals("css"))
					return "text/css";
				break;
			case 98820:
				if (extension.equals("cst"))
					return "application/x-director";
				break;
			// "csv" is 95,139 + 115×31 (3,565) + 118 = 98,822. The tab-separated "tsv" has its own
			// bucket further on.
			case 98822:
				if (extension.equals("csv"))
					return "text/csv";
				break;
			case 98947:
				if (extension.equals("cww"))
					return "application/prs.cww";
				break;
			case 98975:
				if (extension.equals("cxt"))
					return "application/x-director";
				break;
			case 98979:
				if (extension.equals("cxx"))
					return "text/x-c";
				break;
			case 99208:
				if (extension.equals("dae"))
					return "model/vnd.collada+xml";
				break;
			case 99209:
				if (extension.equals("daf"))
					return "application/vnd.mobius.daf";
				break;
			case 99245:
				if (extension.equals("dbk"))
					return "application/docbook+xml";
				break;
			case 99250:
				if (extension.equals("dd2"))
					return "application/vnd.oma.dd2+xml";
				break;
			case 99283:
				if (extension.equals("dcr"))
					return "image/x-kodak-dcr";
				break;
			case 99300:
				if (extension.equals("ddd"))
					return "application/vnd.fujixerox.ddd";
				break;
			case 99329:
				if (extension.equals("deb"))
					return "application/x-debian-package";
				break;
			case 99333:
				if (extension.equals("def"))
					return "text/plain";
				break;
			case 99345:
				if (extension.equals("der"))
					return "application/x-x509-ca-cert";
				break;
			case 99392:
				if (extension.equals("dgc"))
					return "application/x-dgc-compressed";
				break;
			case 99454:
				if (extension.equals("dic"))
					return "text/x-c";
				break;
			case 99469:
				if (extension.equals("dir"))
					return "application/x-director";
				break;
			case 99470:
				if (extension.equals("dis"))
					return "application/vnd.mobius.dis";
				break;
			case 99504:
				if (extension.equals("djv"))
					return "image/vnd.djvu";
				break;
			case 99556:
				if (extension.equals("dll"))
					return "application/x-msdownload";
				break;
			case 99582:
				if (extension.equals("dmg"))
					return "application/x-apple-diskimage";
				break;
			case 99591:
				if (extension.equals("dmp"))
					return "application/vnd.tcpdump.pcap";
				break;
			case 99594:
				if (extension.equals("dms"))
					return "application/octet-stream";
				break;
			case 99607:
				if (extension.equals("dna"))
					return "application/vnd.dna";
				break;
			// "dng" is 100×961 = 96,100, plus 110×31 = 3,410, plus 103, giving 99,613.
			case 99613:
				if (extension.equals("dng"))
					return "image/x-adobe-dng";
				break;
			// "doc" is 96,100 + 111×31 (3,441) + 99 = 99,640. "dot" adds 116 instead of 99, giving
			// 99,657, and returns the same application/msword.
			case 99640:
				if (extension.equals("doc"))
					return "application/msword";
				break;
			case 99657:
				if (extension.equals("dot"))
					return "application/msword";
				break;
			case 99675:
				if (extension.equals("dpg"))
					return "application/vnd.dpgraph";
				break;
			case 99731:
				if (extension.equals("dra"))
					return "audio/vnd.dra";
				break;
			case 99764:
				if (extension.equals("dsc"))
					return "text/prs.lines.tag";
				break;
			// "f77" is 102×961 = 98,022, plus 55×31 = 1,705, plus 55, giving 99,782. Its low digit
			// characters drop it among the 'd' cases, between dsc and dtb.
			case 99782:
				if (extension.equals("f77"))
					return "text/x-fortran";
				break;
			case 99794:
				if (extension.equals("dtb"))
					return "application/x-dtbook+xml";
				break;
			case 99796:
				if (extension.equals("dtd"))
					return "application/xml-dtd";
				break;
			case 99811:
				if (extension.equals("dts"))
					return "audio/vnd.dts";
				break;
			// "f90" is 98,022 + 57×31 (1,767) + 48 = 99,837, again inside the 'd' range. The
			// single letter "f" and the three-letter "for" return the same Fortran type from
			// separate buckets.
			case 99837:
				if (extension.equals("f90"))
					return "text/x-fortran";
				break;
			case 99856:
				if (extension.equals("dvb"))
					return "video/vnd.dvb.file";
				break;
			case 99863:
				if (extension.equals("dvi"))
					return "application/x-dvi";
				break;
			case 99891:
				if (extension.equals("dwf"))
					return "model/vnd.dwf";
				break;
			case 99892:
				if (extension.equals("dwg"))
					return "image/vnd.dwg";
				break;
			case 99922:
				if (extension.equals("dxf"))
					return "image/vnd.dxf";
				break;
			case 99932:
				if (extension.equals("dxp"))
					return "application/vnd.spotfire.dxp";
				break;
			case 99934:
				if (extension.equals("dxr"))
					return "application/x-director";
				break;
			case 100270:
				if (extension.equals("edm"))
					return "application/vnd.novadigm.edm";
				break;
			case 100281:
				if (extension.equals("edx"))
					return "application/vnd.novadigm.edx";
				break;
			case 100370:
				if (extension.equals("ei6"))
					return "application/vnd.pg.osasli";
				break;
			case 100508:
				if (extension.equals("elc"))
					return "application/octet-stream";
				break;
			case 100542:
				if (extension.equals("emf"))
					return "application/x-msmetafile";
				break;
			case 100548:
				if (extension.equals("eml"))
					return "message/rfc822";
				break;
			case 100562:
				if (extension.equals("emz"))
					return "application/x-msmetafile";
				break;
			case 100610:
				if (extension.equals("eol"))
					return "audio/vnd.digital-winds";
				break;
			case 100618:
				if (extension.equals("eot"))
					return "application/vnd.ms-fontobject";
				break;
			case 100648:
				if (extension.equals("eps"))
					return "application/postscript";
				break;
			// "g2w" is 103×961 = 98,983, plus 50×31 = 1,550, plus 119, giving 100,652. Its digit
			// places it among the 'e' extensions.
			case 100652:
				if (extension.equals("g2w"))
					return "application/vnd.geoplan";
				break;
			case 100677:
				if (extension.equals("es3"))
					return "application/vnd.eszigno3+xml";
				break;
			case 100683:
				if (extension.equals("g3w"))
					return "application/vnd.geospace";
				break;
			case 100697:
				if (extension.equals("erf"))
					return "image/x-epson-erf";
				break;
			case 100708:
				if (extension.equals("et3"))
					return "application/vnd.eszigno3+xml";
				break;
			case 100723:
				if (extension.equals("esa"))
					return "application/vnd.osgi.subsystem";
				break;
			case 100728:
				if (extension.equals("esf"))
					return "application/vnd.epson.esf";
				break;
			case 100777:
				if (extension.equals("etx"))
					return "text/x-setext";
				break;
			case 100816:
				if (extension.equals("eva"))
					return "application/x-eva";
				break;
			case 100840:
				if (extension.equals("evy"))
					return "application/x-envoy";
				break;
			// "exe" is 101×961 = 97,061, plus 120×31 = 3,720, plus 101, giving 100,882. It shares
			// application/x-msdownload with com, bat, dll and msi.
			case 100882:
				if (extension.equals("exe"))
					return "application/x-msdownload";
				break;
			case 100886:
				if (extension.equals("exi"))
					return "application/exi";
				break;
			case 100893:
				if (extension.equals("ez2"))
					return "application/vnd.ezpix-album";
				break;
			case 100894:
				if (extension.equals("ez3"))
					return "application/vnd.ezpix-package";
				break;
			case 100897:
				if (extension.equals("ext"))
					return "application/vnd.novadigm.ext";
				break;
			case 101175:
				if (extension.equals("fbs"))
					return "image/vnd.fastbidsheet";
				break;
			case 101206:
				if (extension.equals("fcs"))
					return "application/vnd.isac.fcs";
				break;
			case 101224:
				if (extension.equals("fdf"))
					return "application/vnd.fdf";
				break;
			case 101268:
				if (extension.equals("fg5"))
					return "application/vnd.fujitsu.oasysgp";
				break;
			case 101298:
				if (extension.equals("fh4"))
					return "image/x-freehand";
				break;
			case 101299:
				if (extension.equals("fh5"))
					return "image/x-freehand";
				break;
			case 101301:
				if (extension.equals("fh7"))
					return "image/x-freehand";
				break;
			case 101315:
				if (extension.equals("fgd"))
					return "application/x-director";
				break;
			case 101345:
				if (extension.equals("fhc"))
					return "image/x-freehand";
				break;
			case 101380:
				if (extension.equals("fig"))
					return "application/x-xfig";
				break;
			case 101481:
				if (extension.equals("flo"))
					return "application/vnd.micrografx.flo";
				break;
			case 101489:
				if (extension.equals("flw"))
					return "application/vnd.kde.kivio";
				break;
			case 101490:
				if (extension.equals("flx"))
					return "text/vnd.fmi.flexstor";
				break;
			case 101491:
				if (extension.equals("fly"))
					return "text/vnd.fly";
				break;
			case 101531:
				if (extension.equals("fnc"))
					return "application/vnd.frogans.fnc";
				break;
			case 101577:
				if (extension.equals("for"))
					return "text/x-fortran";
				break;
			case 101614:
				if (extension.equals("fpx"))
					return "image/vnd.fpx";
				break;
			case 101686:
				if (extension.equals("fsc"))
					return "application/vnd.fsc.weblaunch";
				break;
			case 101703:
				if (extension.equals("fst"))
					return "image/vnd.fst";
				break;
			case 101717:
				if (extension.equals("ftc"))
					return "application/vnd.fluxtime.clip";
				break;
			case 101723:
				if (extension.equals("fti"))
					return "application/vnd.anser-web-funds-transfer-initiation";
				break;
			case 101796:
				if (extension.equals("fvt"))
					return "video/vnd.fvt";
				break;
			case 101854:
				if (extension.equals("fxp"))
					return "application/vnd.adobe.fxp";
				break;
			case 101919:
				if (extension.equals("fzs"))
					return "application/vnd.fuzzysheet";
				break;
			case 102089:
				if (extension.equals("gac"))
					return "application/vnd.groove-account";
				break;
			case 102099:
				if (extension.equals("gam"))
					return "application/x-tads";
				break;
			case 102135:
				if (extension.equals("gbr"))
					return "application/rpki-ghostbusters";
				break;
			case 102149:
				if (extension.equals("gca"))
					return "application/x-gca-compressed";
				break;
			case 102191:
				if (extension.equals("gdl"))
					return "model/vnd.gdl";
				break;
			case 102225:
				if (extension.equals("geo"))
					return "application/vnd.dynageo";
				break;
			case 102234:
				if (extension.equals("gex"))
					return "application/vnd.geometry-explorer";
				break;
			case 102274:
				if (extension.equals("ggb"))
					return "application/vnd.geogebra.file";
				break;
			case 102292:
				if (extension.equals("ggt"))
					return "application/vnd.geogebra.tool";
				break;
			case 102309:
				if (extension.equals("ghf"))
					return "application/vnd.groove-help";
				break;
			// "gif" is 98,983 + 105×31 (3,255) + 102 = 102,340.
			case 102340:
				if (extension.equals("gif"))
					return "image/gif";
				break;
			case 102347:
				if (extension.equals("gim"))
					return "application/vnd.groove-identity-message";
				break;
			case 102470:
				if (extension.equals("gml"))
					return "application/gml+xml";
				break;
			case 102482:
				if (extension.equals("gmx"))
					return "application/vnd.gmx";
				break;
			case 102558:
				if (extension.equals("i2g"))
					return "application/vnd.intergeo";
				break;
			case 102559:
				if (extension.equals("gph"))
					return "application/vnd.flographit";
				break;
			case 102575:
				if (extension.equals("gpx"))
					return "application/gpx+xml";
				break;
			case 102588:
				if (extension.equals("gqf"))
					return "application/vnd.grafeq";
				break;
			case 102601:
				if (extension.equals("gqs"))
					return "application/vnd.grafeq";
				break;
			case 102618:
				if (extension.equals("gre"))
					return "application/vnd.geometry-explorer";
				break;
			case 102635:
				if (extension.equals("grv"))
					return "application/vnd.groove-injector";
				break;
			case 102650:
				if (extension.equals("gsf"))
					return "application/x-font-ghostscript";
				break;
			case 102688:
				if (extension.equals("gtm"))
					return "application/vnd.groove-tool-message";
				break;
			case 102698:
				if (extension.equals("gtw"))
					return "model/vnd.gtw";
				break;
			case 102805:
				if (extension.equals("gxf"))
					return "application/gxf";
				break;
			case 102819:
				if (extension.equals("gxt"))
					return "application/vnd.geonext";
				break;
			case 103059:
				if (extension.equals("hal"))
					return "application/vnd.hal+xml";
				break;
			case 103146:
				if (extension.equals("hdf"))
					return "application/x-hdf";
				break;
			case 103404:
				if (extension.equals("hlp"))
					return "application/winhlp";
				break;
			case 103531:
				if (extension.equals("hps"))
					return "application/vnd.hp-hps";
				break;
			case 103567:
				if (extension.equals("hqx"))
					return "application/mac-binhex40";
				break;
			// "htm" is 104×961 = 99,944, plus 116×31 = 3,596, plus 109, giving 103,649. "html"
			// reaches the same text/html through its own four-character bucket.
			case 103649:
				if (extension.equals("htm"))
					return "text/html";
				break;
			case 103702:
				if (extension.equals("hvd"))
					return "application/vnd.yamaha.hv-dic";
				break;
			case 103714:
				if (extension.equals("hvp"))
					return "application/vnd.yamaha.hv-voice";
				break;
			case 103717:
				if (extension.equals("hvs"))
					return "application/vnd.yamaha.hv-script";
				break;
			case 104073:
				if (extension.equals("icc"))
					return "application/vnd.iccprofile";
				break;
			case 104075:
				if (extension.equals("ice"))
					return "x-conference/x-cooltalk";
				break;
			case 104083:
				if (extension.equals("icm"))
					return "application/vnd.iccprofile";
				break;
			case 104085:
				if (extension.equals("ico"))
					return "image/x-icon";
				break;
			case 104089:
				if (extension.equals("ics"))
					return "text/calendar";
				break;
			case 104138:
				if (extension.equals("ief"))
					return "image/ief";
				break;
			case 104165:
				if (extension.equals("ifb"))
					return "text/calendar";
				break;
			case 104176:
				if (extension.equals("ifm"))
					return "application/vnd.shana.informed.formdata";
				break;
			case 104206:
				if (extension.equals("igl"))
					return "application/vnd.igloader";
				break;
			case 104207:
				if (extension.equals("igm"))
					return "application/vnd.insors.igm";
				break;
			case 104213:
				if (extension.equals("igs"))
					return "model/iges";
				break;
			case 104218:
				if (extension.equals("igx"))
					return "application/vnd.micrografx.igx";
				break;
			case 104262:
				if (extension.equals("iif"))
					return "application/vnd.shana.informed.interchange";
				break;
			case 104396:
				if (extension.equals("imp"))
					return "application/vnd.accpac.simply.imp";
				break;
			case 104399:
				if (extension.equals("ims"))
					return "application/vnd.ms-ims";
				break;
			case 104422:
				if (extension.equals("ink"))
					return "application/inkml+xml";
				break;
			// "k25" is 107×961 = 102,827, plus 50×31 = 1,550, plus 53, giving 104,430. That falls
			// between "ink" (104,422) and "ipk" (104,484).
			case 104430:
				if (extension.equals("k25"))
					return "image/x-kodak-k25";
				break;
			case 104484:
				if (extension.equals("ipk"))
					return "application/vnd.shana.informed.package";
				break;
			case 104548:
				if (extension.equals("irm"))
					return "application/vnd.ibm.rights-management";
				break;
			case 104551:
				if (extension.equals("irp"))
					return "application/vnd.irepository.package+xml";
				break;
			// "iso" is 105×961 = 100,905, plus 115×31 = 3,565, plus 111, giving 104,581.
			case 104581:
				if (extension.equals("iso"))
					return "application/x-iso9660-image";
				break;
			case 104613:
				if (extension.equals("itp"))
					return "application/vnd.shana.informed.formtemplate";
				break;
			case 104675:
				if (extension.equals("ivp"))
					return "application/vnd.immervision-ivp";
				break;
			case 104680:
				if (extension.equals("ivu"))
					return "application/vnd.immervision-ivu";
				break;
			case 104973:
				if (extension.equals("jad"))
					return "text/vnd.sun.j2me.app-descriptor";
				break;
			case 104982:
				if (extension.equals("jam"))
					return "application/vnd.jam";
				break;
			// "jar" is 106×961 = 101,866, plus 97×31 = 3,007, plus 114, giving 104,987.
			case 104987:
				if (extension.equals("jar"))
					return "application/java-archive";
				break;
			case 105330:
				if (extension.equals("jlt"))
					return "application/vnd.hp-jlyt";
				break;
			// "jpe" and "jpg" share the partial sum 101,866 + 112×31 = 105,338. Adding 101 gives
			// 105,439 and adding 103 gives 105,441, and both return image/jpeg. "jpeg" has a
			// separate four-character bucket.
			case 105439:
				if (extension.equals("jpe"))
					return "image/jpeg";
				break;
			case 105441:
				if (extension.equals("jpg"))
					return "image/jpeg";
				break;
			case 105447:
				if (extension.equals("jpm"))
					return "video/jpm";
				break;
			case 105948:
				if (extension.equals("kar"))
					return "audio/midi";
				break;
			case 106026:
				if (extension.equals("kdc"))
					return "image/x-kodak-kdc";
				break;
			case 106100:
				if (extension.equals("kfo"))
					return "application/vnd.kde.kformula";
				break;
			case 106179:
				if (extension.equals("kia"))
					return "application/vnd.kidspiration";
				break;
			case 106314:
				if (extension.equals("kml"))
					return "application/vnd.google-earth.kml+xml";
				break;
			// "m13" is 109×961 = 104,749, plus 49×31 = 1,519, plus 51, giving 106,319. Its digits
			// place it among the 'k' cases.
			case 106319:
				if (extension.equals("m13"))
					return "application/x-msmediaview";
				break;
			case 106320:
				if (extension.equals("m14"))
					return "application/x-msmediaview";
				break;
			case 106328:
				if (extension.equals("kmz"))
					return "application/vnd.google-earth.kmz";
				break;
			case 106338:
				if (extension.equals("kne"))
					return "application/vnd.kinar";
				break;
			case 106348:
				if (extension.equals("m21"))
					return "application/mp21";
				break;
			case 106349:
				if (extension.equals("knp"))
					return "application/vnd.kinar";
				break;
			case 106378:
				if (extension.equals("kon"))
					return "application/vnd.kde.kontour";
				break;
			case 106386:
				if (extension.equals("m1v"))
					return "video/mpeg";
				break;
			case 106396:
				if (extension.equals("m2a"))
					return "audio/mpeg";
				break;
			case 106413:
				if (extension.equals("kpr"))
					return "application/vnd.kde.kpresenter";
				break;
			case 106415:
				if (extension.equals("kpt"))
					return "application/vnd.kde.kpresenter";
				break;
			case 106417:
				if (extension.equals("m2v"))
					return "video/mpeg";
				break;
			case 106427:
				if (extension.equals("m3a"))
					return "audio/mpeg";
				break;
			case 106447:
				if (extension.equals("m3u"))
					return "audio/x-mpegurl";
				break;
			case 106478:
				if (extension.equals("m4u"))
					return "video/vnd.mpegurl";
				break;
			case 106504:
				if (extension.equals("ksp"))
					return "application/vnd.kde.kspread";
				break;
			case 106537:
				if (extension.equals("ktr"))
					return "application/vnd.kahootz";
				break;
			case 106543:
				if (extension.equals("ktx"))
					return "image/ktx";
				break;
			case 106545:
				if (extension.equals("ktz"))
					return "application/vnd.kahootz";
				break;
			case 106616:
				if (extension.equals("kwd"))
					return "application/vnd.kde.kword";
				break;
			case 106632:
				if (extension.equals("kwt"))
					return "application/vnd.kde.kword";
				break;
			case 106926:
				if (extension.equals("lbd"))
					return "application/vnd.llamagraphics.life-balance.desktop";
				break;
			case 106927:
				if (extension.equals("lbe"))
					return "application/vnd.llamagraphics.life-balance.exchange+xml";
				break;
			case 107034:
				if (extension.equals("les"))
					return "application/vnd.hhe.lesson-player";
				break;
			case 107109:
				if (extension.equals("lha"))
					return "application/x-lzh-compressed";
				break;
			case 107305:
				if (extension.equals("lnk"))
					return "application/x-ms-shortcut";
				break;
			case 107332:
				if (extension.equals("log"))
					return "text/plain";
				break;
			case 107424:
				if (extension.equals("lrf"))
					return "application/octet-stream";
				break;
			case 107431:
				if (extension.equals("lrm"))
					return "application/vnd.ms-lrm";
				break;
			case 107486:
				if (extension.equals("ltf"))
					return "application/vnd.frogans.ltf";
				break;
			case 107558:
				if (extension.equals("lvp"))
					return "audio/vnd.lucent.voice";
				break;
			case 107589:
				if (extension.equals("lwp"))
					return "application/vnd.lotus-wordpro";
				break;
			case 107674:
				if (extension.equals("lzh"))
					return "application/x-lzh-compressed";
				break;
			case 107859:
				if (extension.equals("mag"))
					return "application/vnd.ecowin.chart";
				break;
			case 107866:
				if (extension.equals("man"))
					return "text/troff";
				break;
			case 107867:
				if (extension.equals("mc1"))
					return "application/vnd.medcalcdata";
				break;
			case 107870:
				if (extension.equals("mar"))
					return "application/octet-stream";
				break;
			case 107894:
				if (extension.equals("mbk"))
					return "application/vnd.mobius.mbk";
				break;
			case 107918:
				if (extension.equals("mcd"))
					return "application/vnd.mcd";
				break;
			case 107947:
				if (extension.equals("mdb"))
					return "application/x-msaccess";
				break;
			case 107954:
				if (extension.equals("mdi"))
					return "image/vnd.ms-modi";
				break;
			case 108020:
				if (extension.equals("mfm"))
					return "application/vnd.mfmp";
				break;
			case 108027:
				if (extension.equals("mft"))
					return "application/rpki-manifest";
				break;
			case 108054:
				if (extension.equals("mgp"))
					return "application/vnd.osgeo.mapguide.package";
				break;
			case 108064:
				if (extension.equals("mgz"))
					return "application/vnd.proteus.magazine";
				break;
			case 108085:
				if (extension.equals("mj2"))
					return "video/mj2";
				break;
			// "mid" is 104,749 + 105×31 (3,255) + 100 = 108,104. It shares audio/midi with kar,
			// rmi and the four-letter midi.
			case 108104:
				if (extension.equals("mid"))
					return "audio/midi";
				break;
			case 108105:
				if (extension.equals("mie"))
					return "application/x-mie";
				break;
			case 108106:
				if (extension.equals("mif"))
					return "application/vnd.mif";
				break;
			// "mka" is 104,749 + 107×31 (3,317) + 97 = 108,163. Only the audio form of this
			// container is listed in the switch.
			case 108163:
				if (extension.equals("mka"))
					return "audio/x-matroska";
				break;
			case 108209:
				if (extension.equals("mlp"))
					return "application/vnd.dolby.mlp";
				break;
			case 108228:
				if (extension.equals("mmd"))
					return "application/vnd.chipnuts.karaoke-mmd";
				break;
			case 108230:
				if (extension.equals("mmf"))
					return "application/vnd.smaf";
				break;
			case 108242:
				if (extension.equals("mmr"))
					return "image/vnd.fujixerox.edmics-mmr";
				break;
			// mp2, mp3 and mp4 share the partial sum 104,749 + 112×31 = 108,221, so their buckets
			// are the consecutive 108,271 to 108,273. mp2 and mp3 return audio/mpeg, while mp4
			// returns video/mp4.
			case 108271:
				if (extension.equals("mp2"))
					return "audio/mpeg";
				break;
			case 108272:
				if (extension.equals("mp3"))
					return "audio/mpeg";
				break;
			case 108273:
				if (extension.equals("mp4"))
					return "video/mp4";
				break;
			case 108280:
				if (extension.equals("mny"))
					return "application/x-msmoney";
				break;
			// "mov" is 104,749 + 111×31 (3,441) + 118 = 108,308. It shares video/quicktime with
			// "qt".
			case 108308:
				if (extension.equals("mov"))
					return "video/quicktime";
				break;
			case 108320:
				if (extension.equals("mpc"))
					return "application/vnd.mophun.certificate";
				break;
			case 108322:
				if (extension.equals("mpe"))
					return "video/mpeg";
				break;
			case 108324:
				if (extension.equals("mpg"))
					return "video/mpeg";
				break;
			case 108330:
				if (extension.equals("mpm"))
					return "application/vnd.blueice.multipass";
				break;
			case 108331:
				if (extension.equals("mpn"))
					return "application/vnd.mophun.application";
				break;
			case 108333:
				if (extension.equals("mpp"))
					return "application/vnd.ms-project";
				break;
			case 108337:
				if (extension.equals("mpt"))
					return "application/vnd.ms-project";
				break;
			case 108342:
				if (extension.equals("mpy"))
					return "application/vnd.ibm.minipay";
				break;
			case 108373:
				if (extension.equals("mqy"))
					return "application/vnd.mobius.mqy";
				break;
			case 108382:
				if (extension.equals("mrc"))
					return "application/marc";
				break;
			case 108402:
				if (extension.equals("mrw"))
					return "image/x-minolta-mrw";
				break;
			case 108416:
				if (extension.equals("msf"))
					return "application/vnd.epson.msf";
				break;
			case 108418:
				if (extension.equals("msh"))
					return "model/mesh";
				break;
			case 108419:
				if (extension.equals("msi"))
					return "application/x-msdownload";
				break;
			case 108422:
				if (extension.equals("msl"))
					return "application/vnd.mobius.msl";
				break;
			case 108460:
				if (extension.equals("mts"))
					return "model/vnd.mts";
				break;
			case 108491:
				if (extension.equals("mus"))
					return "application/vnd.musician";
				break;
			case 108505:
				if (extension.equals("mvb"))
					return "application/x-msmediaview";
				break;
			case 108540:
				if (extension.equals("mwf"))
					return "application/vnd.mfer";
				break;
			case 108571:
				if (extension.equals("mxf"))
					return "application/mxf";
				break;
			case 108577:
				if (extension.equals("mxl"))
					return "application/vnd.recordare.musicxml";
				break;
			case 108584:
				if (extension.equals("mxs"))
					return "application/vnd.triscape.mxs";
				break;
			case 108586:
				if (extension.equals("mxu"))
					return "video/vnd.mpegurl";
				break;
			case 108860:
				if (extension.equals("nbp"))
					return "application/vnd.wolfram.player";
				break;
			case 108899:
				if (extension.equals("ncx"))
					return "application/x-dtbncx+xml";
				break;
			// "nef" is 110×961 = 105,710, plus 101×31 = 3,131, plus 102, giving 108,943.
			case 108943:
				if (extension.equals("nef"))
					return "image/x-nikon-nef";
				break;
			case 108983:
				if (extension.equals("nfo"))
					return "text/x-nfo";
				break;
			case 109175:
				if (extension.equals("nlu"))
					return "application/vnd.neurolanguage.nlu";
				break;
			case 109197:
				if (extension.equals("nml"))
					return "application/vnd.enliven";
				break;
			case 109199:
				if (extension.equals("p10"))
					return "application/pkcs10";
				break;
			case 109201:
				if (extension.equals("p12"))
					return "application/x-pkcs12";
				break;
			case 109220:
				if (extension.equals("nnd"))
					return "application/vnd.noblenet-directory";
				break;
			case 109235:
				if (extension.equals("nns"))
					return "application/vnd.noblenet-sealer";
				break;
			case 109239:
				if (extension.equals("nnw"))
					return "application/vnd.noblenet-web";
				break;
			case 109302:
				if (extension.equals("npx"))
					return "image/vnd.net-fpx";
				break;
			case 109374:
				if (extension.equals("nsc"))
					return "application/x-conference";
				break;
			case 109377:
				if (extension.equals("nsf"))
					return "application/vnd.lotus-notes";
				break;
			case 109408:
				if (extension.equals("ntf"))
					return "application/vnd.nitf";
				break;
			// "p7b" is 112×961 = 107,632, plus 55×31 = 1,705, plus 98, giving 109,435. Like p10
			// and p12, it lands among the 'n' extensions.
			case 109435:
				if (extension.equals("p7b"))
					return "application/x-pkcs7-certificates";
				break;
			case 109436:
				if (extension.equals("p7c"))
					return "application/pkcs7-mime";
				break;
			case 109446:
				if (extension.equals("p7m"))
					return "application/pkcs7-mime";
				break;
			case 109451:
				if (extension.equals("p7r"))
					return "application/x-pkcs7-certreqresp";
				break;
			case 109452:
				if (extension.equals("p7s"))
					return "application/pkcs7-signature";
				break;
			case 109590:
				if (extension.equals("nzb"))
					return "application/x-nzb";
				break;
			case 109728:
				if (extension.equals("oa2"))
					return "application/vnd.fujitsu.oasys2";
				break;
			case 109729:
				if (extension.equals("oa3"))
					return "application/vnd.fujitsu.oasys3";
				break;
			case 109793:
				if (extension.equals("oas"))
					return "application/vnd.fujitsu.oasys";
				break;
			case 109809:
				if (extension.equals("obd"))
					return "application/x-msbinder";
				break;
			case 109815:
				if (extension.equals("obj"))
					return "application/x-tgif";
				break;
			case 109868:
				if (extension.equals("oda"))
					return "application/oda";
				break;
			case 109869:
				if (extension.equals("odb"))
					return "application/vnd.oasis.opendocument.database";
				break;
			case 109870:
				if (extension.equals("odc"))
					return "application/vnd.oasis.opendocument.chart";
				break;
			case 109873:
				if (extension.equals("odf"))
					return "application/vnd.oasis.opendocument.formula";
				break;
			case 109874:
				if (extension.equals("odg"))
					return "application/vnd.oasis.opendocument.graphics";
				break;
			case 109876:
				if (extension.equals("odi"))
					return "application/vnd.oasis.opendocument.image";
				break;
			case 109880:
				if (extension.equals("odm"))
					return "application/vnd.oasis.opendocument.text-master";
				break;
			case 109883:
				if (extension.equals("odp"))
					return "application/vnd.oasis.opendocument.presentation";
				break;
			case 109886:
				if (extension.equals("ods"))
					return "application/vnd.oasis.opendocument.spreadsheet";
				break;
			case 109887:
				if (extension.equals("odt"))
					return "application/vnd.oasis.opendocument.text";
				break;
			// oga, ogg and ogv share the partial sum 111×961 + 103×31 = 109,864, giving 109,961,
			// 109,967 and 109,982. The last letter alone separates the audio and video types.
			case 109961:
				if (extension.equals("oga"))
					return "audio/ogg";
				break;
			case 109967:
				if (extension.equals("ogg"))
					return "audio/ogg";
				break;
			case 109982:
				if (extension.equals("ogv"))
					return "video/ogg";
				break;
			case 109984:
				if (extension.equals("ogx"))
					return "application/ogg";
				break;
			case 110245:
				if (extension.equals("opf"))
					return "application/oebps-package+xml";
				break;
			case 110307:
				if (extension.equals("orf"))
					return "image/x-olympus-orf";
				break;
			case 110308:
				if (extension.equals("org"))
					return "application/vnd.lotus-organizer";
				break;
			case 110338:
				if (extension.equals("osf"))
					return "application/vnd.yamaha.openscoreformat";
				break;
			case 110366:
				if (extension.equals("otc"))
					return "application/vnd.oasis.opendocument.chart-template";
				break;
			case 110369:
				if (extension.equals("otf"))
					return "application/x-font-otf";
				break;
			case 110370:
				if (extension.equals("otg"))
					return "application/vnd.oasis.opendocument.graphics-template";
				break;
			case 110371:
				if (extension.equals("oth"))
					return "application/vnd.oasis.opendocument.text-web";
				break;
			case 110372:
				if (extension.equals("oti"))
					return "application/vnd.oasis.opendocument.image-template";
				break;
			case 110379:
				if (extension.equals("otp"))
					return "application/vnd.oasis.opendocument.presentation-template";
				break;
			case 110382:
				if (extension.equals("ots"))
					return "application/vnd.oasis.opendocument.spreadsheet-template";
				break;
			case 110383:
				if (extension.equals("ott"))
					return "application/vnd.oasis.opendocument.text-template";
				break;
			case 110507:
				if (extension.equals("oxt"))
					return "application/vnd.openofficeorg.extension";
				break;
			case 110754:
				if (extension.equals("pas"))
					return "text/x-pascal";
				break;
			case 110758:
				if (extension.equals("paw"))
					return "application/vnd.pawaafile";
				break;
			case 110770:
				if (extension.equals("pbd"))
					return "application/vnd.powerbuilder6";
				break;
			case 110779:
				if (extension.equals("pbm"))
					return "image/x-portable-bitmap";
				break;
			case 110803:
				if (extension.equals("pcf"))
					return "application/x-font-pcf";
				break;
			case 110809:
				if (extension.equals("pcl"))
					return "application/vnd.hp-pcl";
				break;
			case 110817:
				if (extension.equals("pct"))
					return "image/x-pict";
				break;
			case 110821:
				if (extension.equals("pcx"))
					return "image/x-pcx";
				break;
			case 110830:
				if (extension.equals("pdb"))
					return "application/vnd.palm";
				break;
			// "pdf" is 107,632 + 100×31 (3,100) + 102 = 110,834.
			case 110834:
				if (extension.equals("pdf"))
					return "application/pdf";
				break;
			case 110865:
				if (extension.equals("pef"))
					return "image/x-pentax-pef";
				break;
			case 110891:
				if (extension.equals("pfa"))
					return "application/x-font-type1";
				break;
			case 110892:
				if (extension.equals("pfb"))
					return "application/x-font-type1";
				break;
			case 110903:
				if (extension.equals("pfm"))
					return "application/x-font-type1";
				break;
			case 110908:
				if (extension.equals("pfr"))
					return "application/font-tdpfr";
				break;
			case 110914:
				if (extension.equals("pfx"))
					return "application/x-pkcs12";
				break;
			case 110934:
				if (extension.equals("pgm"))
					return "image/x-portable-graymap";
				break;
			case 110935:
				if (extension.equals("pgn"))
					return "application/x-chess-pgn";
				break;
			case 110937:
				if (extension.equals("pgp"))
					return "application/pgp-encrypted";
				break;
			case 110986:
				if (extension.equals("pic"))
					return "image/x-pict";
				break;
			case 111052:
				if (extension.equals("pkg"))
					return "application/octet-stream";
				break;
			case 111054:
				if (extension.equals("pki"))
					return "application/pkixcmp";
				break;
			case 111078:
				if (extension.equals("plb"))
					return "application/vnd.3gpp.pic-bw-large";
				break;
			case 111079:
				if (extension.equals("plc"))
					return "application/vnd.mobius.plc";
				break;
			case 111082:
				if (extension.equals("plf"))
					return "application/vnd.pocketlearn";
				break;
			case 111095:
				if (extension.equals("pls"))
					return "application/pls+xml";
				break;
			case 111119:
				if (extension.equals("pml"))
					return "application/vnd.ctc-posml";
				break;
			// "png" is 107,632 + 110×31 (3,410) + 103 = 111,145.
			case 111145:
				if (extension.equals("png"))
					return "image/png";
				break;
			case 111151:
				if (extension.equals("pnm"))
					return "image/x-portable-anymap";
				break;
			case 111189:
				if (extension.equals("pot"))
					return "application/vnd.ms-powerpoint";
				break;
			case 111204:
				if (extension.equals("ppd"))
					return "application/vnd.cups-ppd";
				break;
			case 111213:
				if (extension.equals("ppm"))
					return "image/x-portable-pixmap";
				break;
			case 111219:
				if (extension.equals("pps"))
					return "application/vnd.ms-powerpoint";
				break;
			case 111220:
				if (extension.equals("ppt"))
					return "application/vnd.ms-powerpoint";
				break;
			case 111232:
				if (extension.equals("pqa"))
					return "application/vnd.palm";
				break;
			case 111265:
				if (extension.equals("prc"))
					return "application/x-mobipocket-ebook";
				break;
			case 111267:
				if (extension.equals("pre"))
					return "application/vnd.lotus-freelance";
				break;
			case 111268:
				if (extension.equals("prf"))
					return "application/pics-rules";
				break;
			case 111295:
				if (extension.equals("psb"))
					return "application/vnd.3gpp.pic-bw-small";
				break;
			// "psd" is 107,632 + 115×31 (3,565) + 100 = 111,297.
			case 111297:
				if (extension.equals("psd"))
					return "image/vnd.adobe.photoshop";
				break;
			case 111299:
				if (extension.equals("psf"))
					return "application/x-font-linux-psf";
				break;
			case 111357:
				if (extension.equals("pub"))
					return "application/x-mspublisher";
				break;
			case 111388:
				if (extension.equals("pvb"))
					return "application/vnd.3gpp.pic-bw-var";
				break;
			case 111431:
				if (extension.equals("pwn"))
					return "application/vnd.3m.post-it-notes";
				break;
			case 111480:
				if (extension.equals("pya"))
					return "audio/vnd.ms-playready.media.pya";
				break;
			case 111501:
				if (extension.equals("pyv"))
					return "video/vnd.ms-playready.media.pyv";
				break;
			case 111709:
				if (extension.equals("qam"))
					return "application/vnd.epson.quickanime";
				break;
			case 111742:
				if (extension.equals("qbo"))
					return "application/vnd.intu.qbo";
				break;
			case 111875:
				if (extension.equals("qfx"))
					return "application/vnd.intu.qfx";
				break;
			case 112180:
				if (extension.equals("qps"))
					return "application/vnd.publishare-delta-tree";
				break;
			case 112205:
				if (extension.equals("s3m"))
					return "audio/s3m";
				break;
			case 112382:
				if (extension.equals("qwd"))
					return "application/vnd.quark.quarkxpress";
				break;
			case 112398:
				if (extension.equals("qwt"))
					return "application/vnd.quark.quarkxpress";
				break;
			case 112411:
				if (extension.equals("qxb"))
					return "application/vnd.quark.quarkxpress";
				break;
			case 112413:
				if (extension.equals("qxd"))
					return "application/vnd.quark.quarkxpress";
				break;
			case 112421:
				if (extension.equals("qxl"))
					return "application/vnd.quark.quarkxpress";
				break;
			case 112429:
				if (extension.equals("qxt"))
					return "application/vnd.quark.quarkxpress";
				break;
			// "raf" is 114×961 = 109,554, plus 97×31 = 3,007, plus 102, giving 112,663.
			case 112663:
				if (extension.equals("raf"))
					return "image/x-fuji-raf";
				break;
			case 112670:
				if (extension.equals("ram"))
					return "audio/x-pn-realaudio";
				break;
			// "rar" is 109,554 + 3,007 + 114 = 112,675, sharing the "ra" partial sum with raf,
			// ram, ras and raw.
			case 112675:
				if (extension.equals("rar"))
					return "application/x-rar-compressed";
				break;
			case 112676:
				if (extension.equals("ras"))
					return "image/x-cmu-raster";
				break;
			case 112680:
				if (extension.equals("raw"))
					return "image/x-panasonic-raw";
				break;
			case 112756:
				if (extension.equals("rdf"))
					return "application/rdf+xml";
				break;
			case 112776:
				if (extension.equals("rdz"))
					return "application/vnd.data-vision.rdz";
				break;
			case 112797:
				if (extension.equals("rep"))
					return "application/vnd.businessobjects";
				break;
			case 112800:
				if (extension.equals("res"))
					return "application/x-dtbresource+xml";
				break;
			case 112845:
				if (extension.equals("rgb"))
					return "image/x-rgb";
				break;
			case 112911:
				if (extension.equals("rif"))
					return "application/reginfo+xml";
				break;
			case 112921:
				if (extension.equals("rip"))
					return "audio/vnd.rip";
				break;
			case 112924:
				if (extension.equals("ris"))
					return "application/x-research-info-systems";
				break;
			case 113001:
				if (extension.equals("rlc"))
					return "image/vnd.fujixerox.edmics-rlc";
				break;
			case 113002:
				if (extension.equals("rld"))
					return "application/resource-lists-diff+xml";
				break;
			case 113038:
				if (extension.equals("rmi"))
					return "audio/midi";
				break;
			case 113045:
				if (extension.equals("rmp"))
					return "audio/x-pn-realaudio-plugin";
				break;
			case 113048:
				if (extension.equals("rms"))
					return "application/vnd.jcp.javame.midlet-rms";
				break;
			case 113063:
				if (extension.equals("rnc"))
					return "application/relax-ng-compact-syntax";
				break;
			case 113083:
				if (extension.equals("rp9"))
					return "application/vnd.cloanto.rp9";
				break;
			case 113092:
				if (extension.equals("roa"))
					return "application/rpki-roa";
				break;
			case 113219:
				if (extension.equals("rsd"))
					return "application/rsd+xml";
				break;
			case 113234:
				if (extension.equals("rss"))
					return "application/rss+xml";
				break;
			case 113252:
				if (extension.equals("rtf"))
					return "application/rtf";
				break;
			case 113270:
				if (extension.equals("rtx"))
					return "text/richtext";
				break;
			case 113624:
				if (extension.equals("saf"))
					return "application/vnd.yamaha.smaf-audio";
				break;
			case 113684:
				if (extension.equals("scd"))
					return "application/x-msschedule";
				break;
			case 113693:
				if (extension.equals("scm"))
					return "application/vnd.lotus-screencam";
				break;
			case 113697:
				if (extension.equals("scq"))
					return "application/scvp-cv-request";
				break;
			case 113699:
				if (extension.equals("scs"))
					return "application/scvp-cv-response";
				break;
			case 113712:
				if (extension.equals("sda"))
					return "application/vnd.stardivision.draw";
				break;
			case 113714:
				if (extension.equals("sdc"))
					return "application/vnd.stardivision.calc";
				break;
			case 113715:
				if (extension.equals("sdd"))
					return "application/vnd.stardivision.impress";
				break;
			case 113727:
				if (extension.equals("sdp"))
					return "application/sdp";
				break;
			case 113734:
				if (extension.equals("sdw"))
					return "application/vnd.stardivision.writer";
				break;
			case 113747:
				if (extension.equals("see"))
					return "application/vnd.seemail";
				break;
			case 113760:
				if (extension.equals("ser"))
					return "application/java-serialized-object";
				break;
			case 113792:
				if (extension.equals("sfs"))
					return "application/vnd.spotfire.sfs";
				break;
			case 113795:
				if (extension.equals("sfv"))
					return "text/x-sfv";
				break;
			case 113813:
				if (extension.equals("sgi"))
					return "image/sgi";
				break;
			case 113816:
				if (extension.equals("sgl"))
					return "application/vnd.stardivision.writer-global";
				break;
			case 113817:
				if (extension.equals("sgm"))
					return "text/sgml";
				break;
			case 113841:
				if (extension.equals("shf"))
					return "application/shf+xml";
				break;
			case 113870:
				if (extension.equals("sid"))
					return "image/x-mrsid-image";
				break;
			case 113873:
				if (extension.equals("sig"))
					return "application/pgp-signature";
				break;
			case 113878:
				if (extension.equals("sil"))
					return "audio/silk";
				break;
			case 113885:
				if (extension.equals("sis"))
					return "application/vnd.symbian.install";
				break;
			case 113886:
				if (extension.equals("sit"))
					return "application/x-stuffit";
				break;
			case 113932:
				if (extension.equals("skd"))
					return "application/vnd.koan";
				break;
			case 113941:
				if (extension.equals("skm"))
					return "application/vnd.koan";
				break;
			case 113944:
				if (extension.equals("skp"))
					return "application/vnd.koan";
				break;
			case 113948:
				if (extension.equals("skt"))
					return "application/vnd.koan";
				break;
			case 113979:
				if (extension.equals("slt"))
					return "application/vnd.epson.salt";
				break;
			case 113996:
				if (extension.equals("smf"))
					return "application/vnd.stardivision.math";
				break;
			case 113999:
				if (extension.equals("smi"))
					return "application/smil+xml";
				break;
			case 114025:
				if (extension.equals("snd"))
					return "audio/basic";
				break;
			case 114027:
				if (extension.equals("snf"))
					return "application/x-font-snf";
				break;
			case 114068:
				if (extension.equals("u32"))
					return "application/x-authorware-bin";
				break;
			case 114086:
				if (extension.equals("spc"))
					return "application/x-pkcs7-certificates";
				break;
			case 114089:
				if (extension.equals("spf"))
					return "application/vnd.yamaha.smaf-phrase";
				break;
			case 114095:
				if (extension.equals("spl"))
					return "application/x-futuresplash";
				break;
			// "spp" and "sr2" collide. After 115×961 = 110,515, "spp" adds 112×31 + 112 = 3,584
			// and "sr2" adds 114×31 + 50 = 3,584, the same offsets as cpp and cr2, so both reach
			// 114,099.
			case 114099:
				if (extension.equals("spp"))
					return "application/scvp-vp-response";
				if (extension.equals("sr2"))
					return "image/x-sony-sr2";
				break;
			case 114100:
				if (extension.equals("spq"))
					return "application/scvp-vp-request";
				break;
			case 114107:
				if (extension.equals("spx"))
					return "audio/ogg";
				break;
			case 114126:
				if (extension.equals("sql"))
					return "application/x-sql";
				break;
			case 114148:
				if (extension.equals("src"))
					return "application/x-wais-source";
				break;
			case 114151:
				if (extension.equals("srf"))
					return "image/x-sony-srf";
				break;
			case 114165:
				if (extension.equals("srt"))
					return "application/x-subrip";
				break;
			case 114166:
				if (extension.equals("sru"))
					return "application/sru+xml";
				break;
			case 114169:
				if (extension.equals("srx"))
					return "application/sparql-results+xml";
				break;
			case 114181:
				if (extension.equals("sse"))
					return "application/vnd.kodak-descriptor";
				break;
			case 114182:
				if (extension.equals("ssf"))
					return "application/vnd.epson.ssf";
				break;
			case 114210:
				if (extension.equals("stc"))
					return "application/vnd.sun.xml.calc.template";
				break;
			case 114211:
				if (extension.equals("std"))
					return "application/vnd.sun.xml.draw.template";
				break;
			case 114213:
				if (extension.equals("stf"))
					return "application/vnd.wt.stf";
				break;
			case 114216:
				if (extension.equals("sti"))
					return "application/vnd.sun.xml.impress.template";
				break;
			case 114218:
				if (extension.equals("stk"))
					return "application/hyperstudio";
				break;
			case 114219:
				if (extension.equals("stl"))
					return "application/vnd.ms-pki.stl";
				break;
			case 114225:
				if (extension.equals("str"))
					return "application/vnd.pg.format";
				break;
			case 114230:
				if (extension.equals("stw"))
					return "application/vnd.sun.xml.writer.template";
				break;
			case 114240:
				if (extension.equals("sub"))
					return "image/vnd.dvb.subtitle";
				break;
			case 114257:
				if (extension.equals("sus"))
					return "application/vnd.sus-calendar";
				break;
			case 114272:
				if (extension.equals("svc"))
					return "application/vnd.dvb.service";
				break;
			case 114273:
				if (extension.equals("svd"))
					return "application/vnd.svd";
				break;
			// "svg" is 110,515 + 118×31 (3,658) + 103 = 114,276. "svgz" returns the same
			// image/svg+xml from a four-character bucket.
			case 114276:
				if (extension.equals("svg"))
					return "image/svg+xml";
				break;
			case 114301:
				if (extension.equals("swa"))
					return "application/x-director";
				break;
			case 114306:
				if (extension.equals("swf"))
					return "application/x-shockwave-flash";
				break;
			case 114309:
				if (extension.equals("swi"))
					return "application/vnd.aristanetworks.swi";
				break;
			case 114334:
				if (extension.equals("sxc"))
					return "application/vnd.sun.xml.calc";
				break;
			case 114335:
				if (extension.equals("sxd"))
					return "application/vnd.sun.xml.draw";
				break;
			case 114338:
				if (extension.equals("sxg"))
					return "application/vnd.sun.xml.writer.global";
				break;
			case 114340:
				if (extension.equals("sxi"))
					return "application/vnd.sun.xml.impress";
				break;
			case 114344:
				if (extension.equals("sxm"))
					return "application/vnd.sun.xml.math";
				break;
			case 114354:
				if (extension.equals("sxw"))
					return "application/vnd.sun.xml.writer";
				break;
			case 114594:
				if (extension.equals("tao"))
					return "application/vnd.tao.intent-module-archive";
				break;
			// "tar" is 116×961 = 111,476, plus 97×31 = 3,007, plus 114, giving 114,597.
			case 114597:
				if (extension.equals("tar"))
					return "application/x-tar";
				break;
			case 114653:
				if (extension.equals("tcl"))
					return "application/x-tcl";
				break;
			case 114712:
				if (extension.equals("tei"))
					return "application/tei+xml";
				break;
			case 114727:
				if (extension.equals("tex"))
					return "application/x-tex";
				break;
			case 114743:
				if (extension.equals("tfi"))
					return "application/thraud+xml";
				break;
			case 114747:
				if (extension.equals("tfm"))
					return "application/x-tex-tfm";
				break;
			case 114766:
				if (extension.equals("tga"))
					return "image/x-tga";
				break;
			// "tif" is 111,476 + 105×31 (3,255) + 102 = 114,833. It is listed in rawExtensions but
			// gets plain image/tiff here, the same as "tiff".
			case 114833:
				if (extension.equals("tif"))
					return "image/tiff";
				break;
			case 114966:
				if (extension.equals("tmo"))
					return "application/vnd.tmobile-livetv";
				break;
			case 115056:
				if (extension.equals("tpl"))
					return "application/vnd.groove-tool-template";
				break;
			case 115064:
				if (extension.equals("tpt"))
					return "application/vnd.trid.tpt";
				break;
			case 115107:
				if (extension.equals("tra"))
					return "application/vnd.trueapp";
				break;
			case 115119:
				if (extension.equals("trm"))
					return "application/x-msterminal";
				break;
			case 115141:
				if (extension.equals("tsd"))
					return "application/timestamped-data";
				break;
			case 115159:
				if (extension.equals("tsv"))
					return "text/tab-separated-values";
				break;
			case 115171:
				if (extension.equals("ttc"))
					return "application/x-font-ttf";
				break;
			case 115174:
				if (extension.equals("ttf"))
					return "application/x-font-ttf";
				break;
			case 115180:
				if (extension.equals("ttl"))
					return "text/turtle";
				break;
			case 115265:
				if (extension.equals("twd"))
					return "application/vnd.simtech-mindmapper";
				break;
			case 115296:
				if (extension.equals("txd"))
					return "application/vnd.genomatix.tuxedo";
				break;
			case 115298:
				if (extension.equals("txf"))
					return "application/vnd.mobius.txf";
				break;
			// "txt" is 111,476 + 120×31 (3,720) + 116 = 115,312. It shares text/plain with in,
			// def, log, conf, list and text.
			case 115312:
				if (extension.equals("txt"))
					return "text/plain";
				break;
			case 115699:
				if (extension.equals("ufd"))
					return "application/vnd.ufdl";
				break;
			case 115905:
				if (extension.equals("ulx"))
					return "application/x-glulx";
				break;
			case 115922:
				if (extension.equals("umj"))
					return "application/vnd.umajin";
				break;
			case 116040:
				if (extension.equals("w3d"))
					return "application/x-director";
				break;
			case 116076:
				if (extension.equals("uri"))
					return "text/uri-list";
				break;
			case 116155:
				if (extension.equals("utz"))
					return "application/vnd.uiq.theme";
				break;
			case 116192:
				if (extension.equals("uva"))
					return "audio/vnd.dece.audio";
				break;
			case 116195:
				if (extension.equals("uvd"))
					return "application/vnd.dece.data";
				break;
			case 116197:
				if (extension.equals("uvf"))
					return "application/vnd.dece.data";
				break;
			case 116198:
				if (extension.equals("uvg"))
					return "image/vnd.dece.graphic";
				break;
			case 116199:
				if (extension.equals("uvh"))
					return "video/vnd.dece.hd";
				break;
			case 116200:
				if (extension.equals("uvi"))
					return "image/vnd.dece.graphic";
				break;
			case 116204:
				if (extension.equals("uvm"))
					return "video/vnd.dece.mobile";
				break;
			case 116207:
				if (extension.equals("uvp"))
					return "video/vnd.dece.pd";
				break;
			case 116210:
				if (extension.equals("uvs"))
					return "video/vnd.dece.sd";
				break;
			case 116211:
				if (extension.equals("uvt"))
					return "application/vnd.dece.ttml+xml";
				break;
			case 116213:
				if (extension.equals("uvv"))
					return "video/vnd.dece.video";
				break;
			case 116215:
				if (extension.equals("uvx"))
					return "application/vnd.dece.unspecified";
				break;
			case 116217:
				if (extension.equals("uvz"))
					return "application/vnd.dece.zip";
				break;
			case 116567:
				if (extension.equals("vcd"))
					return "application/x-cdlink";
				break;
			case 116569:
				if (extension.equals("vcf"))
					return "text/x-vcard";
				break;
			case 116570:
				if (extension.equals("vcg"))
					return "application/vnd.groove-vcard";
				break;
			case 116582:
				if (extension.equals("vcs"))
					return "text/x-vcalendar";
				break;
			case 116587:
				if (extension.equals("vcx"))
					return "application/vnd.vcx";
				break;
			case 116768:
				if (extension.equals("vis"))
					return "application/vnd.visionary";
				break;
			// "x32" is 120×961 + 51×31 + 50 = 116,951. "vor" is 118×961 + 111×31 + 114 = 116,953.
			// So 'x' and 'v' names interleave in hash order.
			case 116951:
				if (extension.equals("x32"))
					return "application/x-authorware-bin";
				break;
			case 116953:
				if (extension.equals("vor"))
					return "application/vnd.stardivision.writer";
				break;
			case 116959:
				if (extension.equals("vox"))
					return "application/x-authorware-bin";
				break;
			case 117001:
				if (extension.equals("x3d"))
					return "model/x3d+xml";
				break;
			// "x3f" is 115,320 + 1,581 + 102 = 117,003, just two above "x3d" because 'f' − 'd' =
			// 2.
			case 117003:
				if (extension.equals("x3f"))
					return "image/x-sigma-x3f";
				break;
			case 117063:
				if (extension.equals("vsd"))
					return "application/vnd.visio";
				break;
			case 117065:
				if (extension.equals("vsf"))
					return "application/vnd.vsf";
				break;
			case 117078:
				if (extension.equals("vss"))
					return "application/vnd.visio";
				break;
			case 117079:
				if (extension.equals("vst"))
					return "application/vnd.visio";
				break;
			case 117082:
				if (extension.equals("vsw"))
					return "application/vnd.visio";
				break;
			case 117111:
				if (extension.equals("vtu"))
					return "model/vnd.vtu";
				break;
			case 117466:
				if (extension.equals("wad"))
					return "application/x-doom";
				break;
			// "wav" is 119×961 = 114,359, plus 97×31 = 3,007, plus 118, giving 117,484.
			case 117484:
				if (extension.equals("wav"))
					return "audio/x-wav";
				break;
			case 117486:
				if (extension.equals("wax"))
					return "audio/x-ms-wax";
				break;
			case 117512:
				if (extension.equals("wbs"))
					return "application/vnd.criticaltools.wbs+xml";
				break;
			case 117537:
				if (extension.equals("wcm"))
					return "application/vnd.ms-works";
				break;
			case 117557:
				if (extension.equals("wdb"))
					return "application/vnd.ms-works";
				break;
			case 117571:
				if (extension.equals("wdp"))
					return "image/vnd.ms-photo";
				break;
			case 117668:
				if (extension.equals("wgt"))
					return "application/widget";
				break;
			case 117791:
				if (extension.equals("wks"))
					return "application/vnd.ms-works";
				break;
			case 117835:
				if (extension.equals("wma"))
					return "audio/x-ms-wma";
				break;
			case 117838:
				if (extension.equals("wmd"))
					return "application/x-ms-wmd";
				break;
			case 117840:
				if (extension.equals("wmf"))
					return "application/x-msmetafile";
				break;
			case 117846:
				if (extension.equals("wml"))
					return "text/vnd.wap.wml";
				break;
			case 117860:
				if (extension.equals("wmz"))
					return "application/x-ms-wmz";
				break;
			case 117931:
				if (extension.equals("wpd"))
					return "application/vnd.wordperfect";
				break;
			case 117939:
				if (extension.equals("wpl"))
					return "application/vnd.ms-wpl";
				break;
			case 117946:
				if (extension.equals("wps"))
					return "application/vnd.ms-works";
				break;
			case 117962:
				if (extension.equals("wqd"))
					return "application/vnd.wqd";
				break;
			case 117998:
				if (extension.equals("wri"))
					return "application/x-mswrite";
				break;
			case 118001:
				if (extension.equals("wrl"))
					return "model/vrml";
				break;
			case 118053:
				if (extension.equals("wtb"))
					return "application/vnd.webturbo";
				break;
			case 118439:
				if (extension.equals("xap"))
					return "application/x-silverlight-app";
				break;
			case 118441:
				if (extension.equals("xar"))
					return "application/vnd.xara";
				break;
			case 118458:
				if (extension.equals("xbd"))
					return "application/vnd.fujixerox.docuworks.binder";
				break;
			case 118467:
				if (extension.equals("xbm"))
					return "image/x-xbitmap";
				break;
			case 118522:
				if (extension.equals("xdf"))
					return "application/xcap-diff+xml";
				break;
			case 118529:
				if (extension.equals("xdm"))
					return "application/vnd.syncml.dm+xml";
				break;
			case 118532:
				if (extension.equals("xdp"))
					return "application/vnd.adobe.xdp+xml";
				break;
			case 118539:
				if (extension.equals("xdw"))
					return "application/vnd.fujixerox.docuworks";
				break;
			case 118565:
				if (extension.equals("xer"))
					return "application/patch-ops-error+xml";
				break;
			case 118660:
				if (extension.equals("xht"))
					return "application/xhtml+xml";
				break;
			case 118677:
				if (extension.equals("xif"))
					return "image/vnd.xiff";
				break;
			case 118765:
				if (extension.equals("xla"))
					return "application/vnd.ms-excel";
				break;
			case 118767:
				if (extension.equals("xlc"))
					return "application/vnd.ms-excel";
				break;
			case 118770:
				if (extension.equals("xlf"))
					return "application/x-xliff+xml";
				break;
			case 118777:
				if (extension.equals("xlm"))
					return "application/vnd.ms-excel";
				break;
			case 118783:
				if (extension.equals("xls"))
					return "application/vnd.ms-excel";
				break;
			case 118784:
				if (extension.equals("xlt"))
					return "application/vnd.ms-excel";
				break;
			case 118787:
				if (extension.equals("xlw"))
					return "application/vnd.ms-excel";
				break;
			// "xml" is 115,320 + 109×31 (3,379) + 108 = 118,807. It shares application/xml with
			// "xsl", while "xslt" returns a separate type.
			case 118807:
				if (extension.equals("xml"))
					return "application/xml";
				break;
			case 118873:
				if (extension.equals("xop"))
					return "application/xop+xml";
				break;
			case 118897:
				if (extension.equals("xpi"))
					return "application/x-xpinstall";
				break;
			case 118900:
				if (extension.equals("xpl"))
					return "application/xproc+xml";
				break;
			case 118901:
				if (extension.equals("xpm"))
					return "image/x-xpixmap";
				break;
			case 118906:
				if (extension.equals("xpr"))
					return "application/vnd.is-xpr";
				break;
			case 118907:
				if (extension.equals("xps"))
					return "application/vnd.ms-xpsdocument";
				break;
			case 118911:
				if (extension.equals("xpw"))
					return "application/vnd.intercon.formnet";
				break;
			case 118912:
				if (extension.equals("xpx"))
					return "application/vnd.intercon.formnet";
				break;
			case 118993:
				if (extension.equals("xsl"))
					return "application/xml";
				break;
			case 118994:
				if (extension.equals("xsm"))
					return "application/vnd.syncml+xml";
				break;
			case 119055:
				if (extension.equals("xul"))
					return "application/vnd.mozilla.xul+xml";
				break;
			case 119087:
				if (extension.equals("xvm"))
					return "application/xv+xml";
				break;
			case 119109:
				if (extension.equals("xwd"))
					return "image/x-xwindowdump";
				break;
			case 119193:
				if (extension.equals("xyz"))
					return "chemical/x-xyz";
				break;
			case 119646:
				if (extension.equals("yin"))
					return "application/yin+xml";
				break;
			case 120371:
				if (extension.equals("zaz"))
					return "application/vnd.zzazz.deck+xml";
				break;
			// "zip" is 122×961 = 117,242, plus 105×31 = 3,255, plus 112, giving 120,609.
			case 120609:
				if (extension.equals("zip"))
					return "application/zip";
				break;
			case 120611:
				if (extension.equals("zir"))
					return "application/vnd.zul";
				break;
			case 120730:
				if (extension.equals("zmm"))
					return "application/vnd.handheld-entertainment+xml";
				break;
			// A four-character hash weights the first character by 29,791. "3dml" gives 51×29,791
			// = 1,519,341, plus 100×961 = 96,100, plus 109×31 = 3,379, plus 108, which is
			// 1,618,928. That is why it comes before all the letter-led four-character names,
			// which start near 2.9 million.
			case 1618928:
				if (extension.equals("3dml"))
					return "text/vnd.in3d.3dml";
				break;
			case 2993893:
				if (extension.equals("aifc"))
					return "audio/x-aiff";
				break;
			case 2993896:
				if (extension.equals("aiff"))
					return "audio/x-aiff";
				break;
			case 3004753:
				if (extension.equals("atom"))
					return "application/atom+xml";
				break;
			case 3029737:
				if (extension.equals("book"))
					return "application/vnd.framemaker";
				break;
			case 3034351:
				if (extension.equals("btif"))
					return "image/prs.btif";
				break;
			case 3052376:
				if (extension.equals("chat"))
					return "application/x-chat";
				break;
			case 3052903:
				if (extension.equals("chrt"))
					return "application/vnd.kde.kchart";
				break;
			case 3056521:
				if (extension.equals("clkk"))
					return "application/vnd.crick.clicker.keyboard";
				break;
			case 3056526:
				if (extension.equals("clkp"))
					return "application/vnd.crick.clicker.palette";
				break;
			case 3056530:
				if (extension.equals("clkt"))
					return "application/vnd.crick.clicker.template";
				break;
			case 3056533:
				if (extension.equals("clkw"))
					return "application/vnd.crick.clicker.wordbank";
				break;
			case 3056534:
				if (extension.equals("clkx"))
					return "application/vnd.crick.clicker";
				break;
			case 3057260:
				if (extension.equals("cmdf"))
					return "chemical/x-cmdf";
				break;
			case 3059492:
				if (extension.equals("conf"))
					return "text/plain";
				break;
			case 3060307:
				if (extension.equals("cpio"))
					return "application/x-cpio";
				break;
			case 3063311:
				if (extension.equals("csml"))
					return "chemical/x-csml";
				break;
			case 3065388:
				if (extension.equals("curl"))
					return "text/vnd.curl";
				break;
			case 3075967:
				if (extension.equals("dart"))
					return "application/vnd.dart";
				break;
			case 3080228:
				if (extension.equals("dfac"))
					return "application/vnd.dreamfactory";
				break;
			case 3083686:
				if (extension.equals("dist"))
					return "application/octet-stream";
				break;
			case 3084741:
				if (extension.equals("djvu"))
					return "image/vnd.djvu";
				break;
			case 3088949:
				if (extension.equals("docm"))
					return "application/vnd.ms-word.document.macroenabled.12";
				break;
			// "docm" and "docx" differ only in the last character, 'x' (120) − 'm' (109) = 11, so
			// 3,088,960 − 11 = 3,088,949 for the macro-enabled variant.
			case 3088960:
				if (extension.equals("docx"))
					return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
				break;
			case 3089476:
				if (extension.equals("dotm"))
					return "application/vnd.ms-word.template.macroenabled.12";
				break;
			case 3089487:
				if (extension.equals("dotx"))
					return "application/vnd.openxmlformats-officedocument.wordprocessingml.template";
				break;
			case 3093279:
				if (extension.equals("dssc"))
					return "application/dssc+der";
				break;
			case 3095028:
				if (extension.equals("dump"))
					return "application/octet-stream";
				break;
			case 3107506:
				if (extension.equals("ecma"))
					return "application/ecmascript";
				break;
			case 3110270:
				if (extension.equals("efif"))
					return "application/vnd.picsel";
				break;
			case 3117116:
				if (extension.equals("emma"))
					return "application/emma+xml";
				break;
			case 3120248:
				if (extension.equals("epub"))
					return "application/epub+zip";
				break;
			case 3137037:
				if (extension.equals("fcdt"))
					return "application/vnd.adobe.formscentral.fcdt";
				break;
			// "flac" is 102×29,791 = 3,038,682, plus 108×961 = 103,788, plus 97×31 = 3,007, plus
			// 99, giving 3,145,576.
			case 3145576:
				if (extension.equals("flac"))
					return "audio/x-flac";
				break;
			// h261, h263 and h264 share everything but the final digit, so their buckets
			// 3,148,037, 3,148,039 and 3,148,040 differ by the digit codes alone.
			case 3148037:
				if (extension.equals("h261"))
					return "video/h261";
				break;
			case 3148039:
				if (extension.equals("h263"))
					return "video/h263";
				break;
			case 3148040:
				if (extension.equals("h264"))
					return "video/h264";
				break;
			case 3157582:
				if (extension.equals("fxpl"))
					return "application/vnd.adobe.fxp";
				break;
			case 3181143:
				if (extension.equals("gram"))
					return "application/srgs";
				break;
			case 3183070:
				if (extension.equals("gtar"))
					return "application/x-gtar";
				break;
			case 3195616:
				if (extension.equals("hbci"))
					return "application/vnd.hbci";
				break;
			case 3209197:
				if (extension.equals("hpgl"))
					return "application/vnd.hp-hpgl";
				break;
			case 3209251:
				if (extension.equals("hpid"))
					return "application/vnd.hp-hpid";
				break;
			case 3213158:
				if (extension.equals("htke"))
					return "application/vnd.kenameaapp";
				break;
			// "html" is 104×29,791 = 3,098,264, plus 116×961 = 111,476, plus 109×31 = 3,379, plus
			// 108, giving 3,213,227.
			case 3213227:
				if (extension.equals("html"))
					return "text/html";
				break;
			case 3230284:
				if (extension.equals("iges"))
					return "model/iges";
				break;
			case 3238419:
				if (extension.equals("iota"))
					return "application/vnd.astraea-software.iota";
				break;
			case 3254818:
				if (extension.equals("java"))
					return "text/x-java-source";
				break;
			case 3262428:
				if (extension.equals("jisp"))
					return "application/vnd.jisp";
				break;
			case 3267016:
				if (extension.equals("jnlp"))
					return "application/x-java-jnlp-file";
				break;
			case 3267714:
				if (extension.equals("joda"))
					return "application/vnd.joost.joda-archive";
				break;
			// "jpeg" is 106×29,791 = 3,157,846, plus 112×961 = 107,632, plus 101×31 = 3,131, plus
			// 103, giving 3,268,712.
			case 3268712:
				if (extension.equals("jpeg"))
					return "image/jpeg";
				break;
			case 3268780:
				if (extension.equals("jpgm"))
					return "video/jpm";
				break;
			case 3268789:
				if (extension.equals("jpgv"))
					return "video/jpeg";
				break;
			// "json" is 3,157,846 + 115×961 (110,515) + 111×31 (3,441) + 110 = 3,271,912.
			case 3271912:
				if (extension.equals("json"))
					return "application/json";
				break;
			case 3299109:
				if (extension.equals("kpxx"))
					return "application/vnd.ds-keypoint";
				break;
			// "m3u8" is 109×29,791 = 3,247,219, plus 51×961 = 49,011, plus 117×31 = 3,627, plus
			// 56, giving 3,299,913. It returns a playlist type distinct from the audio/x-mpegurl
			// of "m3u".
			case 3299913:
				if (extension.equals("m3u8"))
					return "application/vnd.apple.mpegurl";
				break;
			case 3322014:
				if (extension.equals("list"))
					return "text/plain";
				break;
			case 3343651:
				if (extension.equals("mads"))
					return "application/mads+xml";
				break;
			case 3344958:
				if (extension.equals("mbox"))
					return "application/mbox";
				break;
			case 3347949:
				if (extension.equals("mesh"))
					return "model/mesh";
				break;
			case 3347991:
				if (extension.equals("mets"))
					return "application/mets+xml";
				break;
			case 3351329:
				if (extension.equals("midi"))
					return "audio/midi";
				break;
			case 3351604:
				if (extension.equals("mime"))
					return "message/rfc822";
				break;
			case 3352607:
				if (extension.equals("mjp2"))
					return "video/mj2";
				break;
			case 3356450:
				if (extension.equals("mp21"))
					return "application/mp21";
				break;
			case 3356498:
				if (extension.equals("mp2a"))
					return "audio/mpeg";
				break;
			case 3356560:
				if (extension.equals("mp4a"))
					return "audio/mp4";
				break;
			case 3356578:
				if (extension.equals("mp4s"))
					return "application/mp4";
				break;
			case 3356581:
				if (extension.equals("mp4v"))
					return "video/mp4";
				break;
			case 3357033:
				if (extension.equals("mobi"))
					return "application/x-mobipocket-ebook";
				break;
			case 3357105:
				if (extension.equals("mods"))
					return "application/mods+xml";
				break;
			case 3358085:
				if (extension.equals("mpeg"))
					return "video/mpeg";
				break;
			case 3358096:
				if (extension.equals("mpg4"))
					return "video/mp4";
				break;
			case 3358141:
				if (extension.equals("mpga"))
					return "audio/mpeg";
				break;
			case 3358271:
				if (extension.equals("mpkg"))
					return "application/vnd.apple.installer+xml";
				break;
			case 3359962:
				if (extension.equals("mrcx"))
					return "application/marcxml+xml";
				break;
			case 3360978:
				if (extension.equals("mseq"))
					return "application/vnd.mseq";
				break;
			case 3361451:
				if (extension.equals("msty"))
					return "application/vnd.muvee.style";
				break;
			case 3366026:
				if (extension.equals("mxml"))
					return "application/xv+xml";
				break;
			case 3381613:
				if (extension.equals("nitf"))
					return "application/vnd.nitf";
				break;
			case 3406179:
				if (extension.equals("odft"))
					return "application/vnd.oasis.opendocument.formula-template";
				break;
			case 3417920:
				if (extension.equals("opml"))
					return "text/x-opml";
				break;
			case 3418066:
				if (extension.equals("oprc"))
					return "application/vnd.palm";
				break;
			// "opus" is 111×29,791 = 3,306,801, plus 112×961 = 107,632, plus 117×31 = 3,627, plus
			// 115, giving 3,418,175. It is one of four extensions that return audio/ogg.
			case 3418175:
				if (extension.equals("opus"))
					return "audio/ogg";
				break;
			case 3425708:
				if (extension.equals("oxps"))
					return "application/oxps";
				break;
			case 3434850:
				if (extension.equals("pcap"))
					return "application/vnd.tcpdump.pcap";
				break;
			case 3446968:
				if (extension.equals("potm"))
					return "application/vnd.ms-powerpoint.template.macroenabled.12";
				break;
			case 3446979:
				if (extension.equals("potx"))
					return "application/vnd.openxmlformats-officedocument.presentationml.template";
				break;
			case 3447340:
				if (extension.equals("ppam"))
					return "application/vnd.ms-powerpoint.addin.macroenabled.12";
				break;
			case 3447898:
				if (extension.equals("ppsm"))
					return "application/vnd.ms-powerpoint.slideshow.macroenabled.12";
				break;
			case 3447909:
				if (extension.equals("ppsx"))
					return "application/vnd.openxmlformats-officedocument.presentationml.slideshow";
				break;
			case 3447929:
				if (extension.equals("pptm"))
					return "application/vnd.ms-powerpoint.presentation.macroenabled.12";
				break;
			// "pptx" is 112×29,791 = 3,336,592, plus 107,632, plus 116×31 = 3,596, plus 120,
			// giving 3,447,940.
			case 3447940:
				if (extension.equals("pptx"))
					return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
				break;
			case 3451423:
				if (extension.equals("ptid"))
					return "application/vnd.pvi.ptid1";
				break;
			case 3504679:
				if (extension.equals("rmvb"))
					return "application/vnd.rn-realmedia-vbr";
				break;
			case 3506109:
				if (extension.equals("roff"))
					return "text/troff";
				break;
			case 3507486:
				if (extension.equals("rpss"))
					return "application/vnd.nokia.radio-presets";
				break;
			case 3507487:
				if (extension.equals("rpst"))
					return "application/vnd.nokia.radio-preset";
				break;
			case 3523630:
				if (extension.equals("sbml"))
					return "application/sbml+xml";
				break;
			case 3525482:
				if (extension.equals("sdkd"))
					return "application/vnd.solent.sdkm+xml";
				break;
			case 3525491:
				if (extension.equals("sdkm"))
					return "application/vnd.solent.sdkm+xml";
				break;
			case 3526257:
				if (extension.equals("seed"))
					return "application/vnd.fdsn.seed";
				break;
			case 3526502:
				if (extension.equals("sema"))
					return "application/vnd.sema";
				break;
			case 3526505:
				if (extension.equals("semd"))
					return "application/vnd.semd";
				break;
			case 3526507:
				if (extension.equals("semf"))
					return "application/vnd.semf";
				break;
			case 3528435:
				if (extension.equals("sgml"))
					return "text/sgml";
				break;
			case 3529030:
				if (extension.equals("shar"))
					return "application/x-shar";
				break;
			case 3530329:
				if (extension.equals("silo"))
					return "model/mesh";
				break;
			case 3530555:
				if (extension.equals("sisx"))
					return "application/vnd.symbian.install";
				break;
			case 3530586:
				if (extension.equals("sitx"))
					return "application/x-stuffitx";
				break;
			case 3532962:
				if (extension.equals("sldm"))
					return "application/vnd.ms-powerpoint.slide.macroenabled.12";
				break;
			case 3532973:
				if (extension.equals("sldx"))
					return "application/vnd.openxmlformats-officedocument.presentationml.slide";
				break;
			case 3534077:
				if (extension.equals("smil"))
					return "application/smil+xml";
				break;
			case 3537154:
				if (extension.equals("spot"))
					return "text/vnd.in3d.spot";
				break;
			case 3539688:
				if (extension.equals("ssdl"))
					return "application/ssdl+xml";
				break;
			case 3539967:
				if (extension.equals("ssml"))
					return "application/ssml+xml";
				break;
			case 3542079:
				if (extension.equals("susp"))
					return "application/vnd.sus-calendar";
				break;
			case 3542678:
				if (extension.equals("svgz"))
					return "image/svg+xml";
				break;
			case 3554014:
				if (extension.equals("tcap"))
					return "application/vnd.3gpp2.tcap";
				break;
			case 3556642:
				if (extension.equals("texi"))
					return "application/x-texinfo";
				break;
			case 3556653:
				if (extension.equals("text"))
					return "text/plain";
				break;
			case 3559199:
				if (extension.equals("thmx"))
					return "application/vnd.ms-officetheme";
				break;
			// "tiff" is 116×29,791 = 3,455,756, plus 105×961 = 100,905, plus 102×31 = 3,162, plus
			// 102, giving 3,559,925.
			case 3559925:
				if (extension.equals("tiff"))
					return "image/tiff";
				break;
			case 3573330:
				if (extension.equals("twds"))
					return "application/vnd.simtech-mindmapper";
				break;
			case 3584876:
				if (extension.equals("udeb"))
					return "application/x-debian-package";
				break;
			case 3586777:
				if (extension.equals("ufdl"))
					return "application/vnd.ufdl";
				break;
			case 3595705:
				if (extension.equals("uoml"))
					return "application/vnd.uoml+xml";
				break;
			case 3598471:
				if (extension.equals("uris"))
					return "text/uri-list";
				break;
			case 3598564:
				if (extension.equals("urls"))
					return "text/uri-list";
				break;
			// The uvv* extensions differ only in their last letter, so their buckets step by the
			// letter gap: "uvvz" is 3,602,700 + ('z' − 'a') 25 = 3,602,725. Each returns the same
			// type as its three-letter uv* twin.
			case 3602700:
				if (extension.equals("uvva"))
					return "audio/vnd.dece.audio";
				break;
			case 3602703:
				if (extension.equals("uvvd"))
					return "application/vnd.dece.data";
				break;
			case 3602705:
				if (extension.equals("uvvf"))
					return "application/vnd.dece.data";
				break;
			case 3602706:
				if (extension.equals("uvvg"))
					return "image/vnd.dece.graphic";
				break;
			case 3602707:
				if (extension.equals("uvvh"))
					return "video/vnd.dece.hd";
				break;
			case 3602708:
				if (extension.equals("uvvi"))
					return "image/vnd.dece.graphic";
				break;
			case 3602712:
				if (extension.equals("uvvm"))
					return "video/vnd.dece.mobile";
				break;
			case 3602715:
				if (extension.equals("uvvp"))
					return "video/vnd.dece.pd";
				break;
			case 3602718:
				if (extension.equals("uvvs"))
					return "video/vnd.dece.sd";
				break;
			case 3602719:
				if (extension.equals("uvvt"))
					return "application/vnd.dece.ttml+xml";
				break;
			case 3602721:
				if (extension.equals("uvvv"))
					return "video/vnd.dece.video";
				break;
			case 3602723:
				if (extension.equals("uvvx"))
					return "application/vnd.dece.unspecified";
				break;
			case 3602725:
				if (extension.equals("uvvz"))
					return "application/vnd.dece.zip";
				break;
			case 3627129:
				if (extension.equals("x3db"))
					return "model/x3d+binary";
				break;
			case 3627149:
				if (extension.equals("x3dv"))
					return "model/x3d+vrml";
				break;
			case 3627153:
				if (extension.equals("x3dz"))
					return "model/x3d+xml";
				break;
			case 3628379:
				if (extension.equals("vrml"))
					return "model/vrml";
				break;
			case 3634145:
				if (extension.equals("vxml"))
					return "application/voicexml+xml";
				break;
			case 3642798:
				if (extension.equals("wbmp"))
					return "image/vnd.wap.wbmp";
				break;
			case 3645325:
				if (extension.equals("weba"))
					return "audio/webm";
				break;
			// "webp" is 119×29,791 = 3,545,129, plus 101×961 = 97,061, plus 98×31 = 3,038, plus
			// 112, giving 3,645,340. "weba" at 3,645,325 differs by 'p' − 'a' = 15.
			case 3645340:
				if (extension.equals("webp"))
					return "image/webp";
				break;
			case 3653325:
				if (extension.equals("wmlc"))
					return "application/vnd.wap.wmlc";
				break;
			case 3653341:
				if (extension.equals("wmls"))
					return "text/vnd.wap.wmlscript";
				break;
			case 3655064:
				if (extension.equals("woff"))
					return "application/x-font-woff";
				break;
			case 3658852:
				if (extension.equals("wsdl"))
					return "application/wsdl+xml";
				break;
			case 3671624:
				if (extension.equals("xaml"))
					return "application/xaml+xml";
				break;
			case 3672217:
				if (extension.equals("xbap"))
					return "application/x-ms-xbap";
				break;
			case 3675490:
				if (extension.equals("xenc"))
					return "application/xenc+xml";
				break;
			case 3676144:
				if (extension.equals("xfdf"))
					return "application/vnd.adobe.xfdf";
				break;
			case 3676150:
				if (extension.equals("xfdl"))
					return "application/vnd.xfdl";
				break;
			case 3681824:
				if (extension.equals("xlam"))
					return "application/vnd.ms-excel.addin.macroenabled.12";
				break;
			case 3682371:
				if (extension.equals("xlsb"))
					return "application/vnd.ms-excel.sheet.binary.macroenabled.12";
				break;
			case 3682382:
				if (extension.equals("xlsm"))
					return "application/vnd.ms-excel.sheet.macroenabled.12";
				break;
			// "xlsx" is 120×29,791 = 3,574,920, plus 108×961 = 103,788, plus 115×31 = 3,565, plus
			// 120, giving 3,682,393.
			case 3682393:
				if (extension.equals("xlsx"))
					return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
				break;
			case 3682413:
				if (extension.equals("xltm"))
					return "application/vnd.ms-excel.template.macroenabled.12";
				break;
			case 3682424:
				if (extension.equals("xltx"))
					return "application/vnd.openxmlformats-officedocument.spreadsheetml.template";
				break;
			case 3688899:
				if (extension.equals("xslt"))
					return "application/xslt+xml";
				break;
			case 3689009:
				if (extension.equals("xspf"))
					return "application/xspf+xml";
				break;
			case 3691805:
				if (extension.equals("xvml"))
					return "application/xv+xml";
				break;
			case 3701441:
				if (extension.equals("yang"))
					return "application/yang";
				break;
			case 3739063:
				if (extension.equals("zirz"))
					return "application/vnd.zul";
				break;
			case 92646978:
				if (extension.equals("acutc"))
					return "application/vnd.acucorp";
				break;
			case 92779969:
				if (extension.equals("ahead"))
					return "application/vnd.ahead.space";
				break;
			case 93565365:
				if (extension.equals("bcpio"))
					return "application/x-bcpio";
				break;
			case 93832789:
				if (extension.equals("blorb"))
					return "application/x-blorb";
				break;
			case 94496695:
				if (extension.equals("ccxml"))
					return "application/ccxml+xml";
				break;
			case 94513758:
				if (extension.equals("cdkey"))
					return "application/vnd.mediastation.cdkey";
				break;
			case 94515780:
				if (extension.equals("cdmia"))
					return "application/cdmi-capability";
				break;
			case 94515782:
				if (extension.equals("cdmic"))
					return "application/cdmi-container";
				break;
			case 94515783:
				if (extension.equals("cdmid"))
					return "application/cdmi-domain";
				break;
			case 94515794:
				if (extension.equals("cdmio"))
					return "application/cdmi-object";
				break;
			case 94515796:
				if (extension.equals("cdmiq"))
					return "application/cdmi-queue";
				break;
			case 94526486:
				if (extension.equals("cdxml"))
					return "application/vnd.chemdraw+xml";
				break;
			// A five-character hash weights the first character by 923,521. "class" gives
			// 91,428,579 + 108×29,791 (3,217,428) + 97×961 (93,217) + 115×31 (3,565) + 115 =
			// 94,742,904.
			case 94742904:
				if (extension.equals("class"))
					return "application/java-vm";
				break;
			case 95417488:
				if (extension.equals("dcurl"))
					return "text/vnd.curl.dcurl";
				break;
			case 95594388:
				if (extension.equals("distz"))
					return "application/octet-stream";
				break;
			case 95921695:
				if (extension.equals("dtshd"))
					return "audio/vnd.dts.hd";
				break;
			case 97692013:
				if (extension.equals("frame"))
					return "application/vnd.framemaker";
				break;
			case 98637644:
				if (extension.equals("grxml"))
					return "application/srgs+xml";
				break;
			case 100353029:
				if (extension.equals("inkml"))
					return "application/inkml+xml";
				break;
			case 100407694:
				if (extension.equals("ipfix"))
					return "application/ipfix";
				break;
			case 102744722:
				if (extension.equals("latex"))
					return "application/x-latex";
				break;
			case 103659588:
				if (extension.equals("maker"))
					return "application/vnd.framemaker";
				break;
			case 103729177:
				if (extension.equals("mcurl"))
					return "text/vnd.curl.mcurl";
				break;
			case 103787215:
				if (extension.equals("meta4"))
					return "application/metalink4+xml";
				break;
			case 104188380:
				if (extension.equals("mscml"))
					return "application/mediaservercontrol+xml";
				break;
			case 104190046:
				if (extension.equals("mseed"))
					return "application/vnd.fdsn.mseed";
				break;
			case 104755006:
				if (extension.equals("ngdat"))
					return "application/vnd.nokia.n-gage.data";
				break;
			case 105857690:
				if (extension.equals("omdoc"))
					return "application/omdoc+xml";
				break;
			case 106491277:
				if (extension.equals("pclxl"))
					return "application/vnd.hp-pclxl";
				break;
			case 106499740:
				if (extension.equals("pcurl"))
					return "application/vnd.curl.pcurl";
				break;
			case 109270303:
				if (extension.equals("scurl"))
					return "text/vnd.curl.scurl";
				break;
			case 109572743:
				if (extension.equals("smzip"))
					return "application/vnd.stepmania.package";
				break;
			case 111592519:
				if (extension.equals("ustar"))
					return "application/x-ustar";
				break;
			// "vcard" is 118×923,521 = 108,975,478, plus 2,949,309, plus 93,217, plus 3,534, plus
			// 100, giving 112,021,638. Its result is text/vcard, while "vcf" returns text/x-vcard.
			case 112021638:
				if (extension.equals("vcard"))
					return "text/vcard";
				break;
			case 112441121:
				if (extension.equals("x3dbz"))
					return "model/x3d+binary";
				break;
			case 112441741:
				if (extension.equals("x3dvz"))
					return "model/x3d+vrml";
				break;
			case 112937324:
				if (extension.equals("wbxml"))
					return "application/vnd.wap.wbxml";
				break;
			case 113253670:
				if (extension.equals("wmlsc"))
					return "application/vnd.wap.wmlscriptc";
				break;
			case 113915799:
				if (extension.equals("xdssc"))
					return "application/dssc+xml";
				break;
			case 114035747:
				if (extension.equals("xhtml"))
					return "application/xhtml+xml";
				break;
			case 114037669:
				if (extension.equals("xhvml"))
					return "application/xv+xml";
				break;
			case 181967757:
				if (extension.equals("listafp"))
					return "application/vnd.ibm.modcap";
				break;
			case 353764979:
				if (extension.equals("lostxml"))
					return "application/lost+xml";
				break;
			// Nine-character names wrap several times around 2^32, so a positive bucket such as
			// this one is just as likely as a negative one. Neither the sign nor the size shows
			// the length of the name.
			case 538727000:
				if (extension.equals("rcprofile"))
					return "application/vnd.ipunplugged.rcprofile";
				break;
			case 625029087:
				if (extension.equals("cdbcmsg"))
					return "application/vnd.contact.cmsg";
				break;
			case 843903954:
				if (extension.equals("musicxml"))
					return "application/vnd.recordare.musicxml+xml";
				break;
			case 1170956801:
				if (extension.equals("appcache"))
					return "text/cache-manifest";
				break;
			// ecelp4800, ecelp7470 and ecelp9600 share a prefix but have different bucket values,
			// so each gets its own case rather than a shared one.
			case 1215802703:
				if (extension.equals("ecelp4800"))
					return "audio/vnd.nuera.ecelp4800";
				break;
			case 1215888449:
				if (extension.equals("ecelp7470"))
					return "audio/vnd.nuera.ecelp7470";
				break;
			case 1215949736:
				if (extension.equals("ecelp9600"))
					return "audio/vnd.nuera.ecelp9600";
				break;
			case 1344616705:
				if (extension.equals("list3820"))
					return "application/vnd.ibm.modcap";
				break;
			case 1415391430:
				if (extension.equals("gnumeric"))
					return "application/x-gnumeric";
				break;
			case 1554253136:
				if (extension.equals("application"))
					return "application/x-ms-application";
				break;
			case 1789766723:
				if (extension.equals("dataless"))
					return "application/vnd.fdsn.seed";
				break;
			case 1852051251:
				if (extension.equals("fe_launch"))
					return "application/vnd.denovo.fcselayout-link";
				break;
			case 1858211872:
				if (extension.equals("davmount"))
					return "application/davmount+xml";
				break;
			// This is the last listed bucket. Any extension whose hash matches no label, or whose
			// equals check fails in a matching bucket, continues to the default return below.
			case 1957569947:
				if (extension.equals("install"))
					return "application/x-install-instructions";
				break;
		}
		// The miss value for every unlisted extension. This includes uppercase input, input that
		// still has a leading dot, and hash collisions with no matching string. mimeTypePart turns
		// this into "*", the part before the slash.
		return "*/*";
	}

	// Returns one part of the MIME type split at "/", or null if there is none
	public static final String mimeTypePart(String mimeType, String fileName, boolean useFallback) {
		// A non-null mimeType takes precedence, and fileName is then ignored even if it suggests a
		// different type. Only a null mimeType causes a lookup from the name.
		if (mimeType == null) {
			if (fileName != null) {
				mimeType = mimeTypeForFileName(fileName, useFallback);
			} else {
				mimeType = null;
			}
		}
		if (mimeType != null && !StringsKt.isBlank(mimeType) && StringsKt.contains(mimeType, "/", false)) {
			return StringsKt.substringBefore(mimeType, "/", mimeType);
		}
		// Also reached for a value such as "text" or whitespace only, where no part before a slash
		// can be split off.
		return null;
	}

	/** The name GalleryItem calls {@link #mimeTypeForFileName} by. */
	public static String getMimeType(String fileNameOrExtension, boolean useFallback) {
		// Passes both arguments through unchanged, so results and null behaviour match
		// mimeTypeForFileName exactly. That includes a null result when useFallback is false and
		// no source knows the extension.
		return mimeTypeForFileName(fileNameOrExtension, useFallback);
	}

	/**
	 * Takes either a full file name or a bare extension and returns the first answer from, in
	 * order, the URLConnection guess (dotted names only), Android's MimeTypeMap, and, if
	 * useFallback is set, mimeTypeForExtension. With useFallback true the result is never null,
	 * because every path then ends in a non-blank guess, a platform type, or the switch, which
	 * always returns a string.
	 */
	public static final String mimeTypeForFileName(String fileNameOrExtension, boolean useFallback) {
		// Set on both branches below. It never includes the dot and is always lowercased with
		// Locale.ENGLISH before any table sees it.
		String extension;
		// A dot marks a full file name. Input without one is treated as a bare extension and skips
		// the URLConnection guess. An input such as ".png" still counts as dotted, and
		// substringAfterLast below isolates "png".
		if (StringsKt.contains(fileNameOrExtension, ".", false)) {
			String guessed;
			try {
				// guessContentTypeFromName looks the name up in the platform's file-name map. Any
				// Throwable is caught, so an unusual name cannot abort the lookup.
				guessed = URLConnection.guessContentTypeFromName(fileNameOrExtension);
			} catch (Throwable e) {
				// Logs the failure with the name as context, then carries on with the extension
				// path. A failed guess therefore falls through to MimeTypeMap and the fallback
				// instead of propagating.
				AppUtilsKt.logError(e, fileNameOrExtension);
				guessed = null;
			}
			// A usable guess is returned unchanged, before useFallback is looked at. For dotted
			// names the guess wins over both MimeTypeMap and the hard-coded switch, and a blank
			// guess counts as no guess.
			if (guessed != null && !StringsKt.isBlank(guessed)) {
				return guessed;
			}
			// Only the text after the last dot counts, so "album.v2.CR2" yields "cr2".
			// Locale.ENGLISH keeps the case mapping independent of the device locale: under a
			// Turkish default locale "GIF".toLowerCase() would produce a dotless ı and miss every
			// table.
			extension = StringsKt.substringAfterLast(fileNameOrExtension, ".", "").toLowerCase(Locale.ENGLISH);
		} else {
			// Bare input is lowercased whole, so "PNG" becomes "png". This lowercase form is what
			// both MimeTypeMap and the case-sensitive switch need to match.
			extension = fileNameOrExtension.toLowerCase(Locale.ENGLISH);
		}
		// MimeTypeMap is Android's built-in extension table. It expects a lowercase extension
		// without the dot, which both branches above produce, and returns null for extensions it
		// does not know.
		String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		return useFallback && mimeTypeFromExtension == null ? mimeTypeForExtension(extension) : mimeTypeFromExtension;
	}

}
