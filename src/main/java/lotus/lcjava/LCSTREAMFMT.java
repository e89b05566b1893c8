/*
 * Defines integer codes that name stream formats for any class that implements or references this
 * interface: a few generic formats for whole values and lists, then a long table of character set
 * codes. Every field is implicitly public, static and final, so each is a compile-time constant
 * that the compiler copies into the code that uses it; a changed value reaches callers only after
 * they are recompiled. Many character set names are aliases that share one code, so a format read
 * back as a number identifies the code, not the name that was used to set it.
 */
package lotus.lcjava;

/**
 * Holds no methods or state; the numeric value of each name is the whole contract, so renumbering
 * an entry changes the meaning of any code already stored or passed around.
 */
public interface LCSTREAMFMT
{
/*
 * Generic stream format
 */
    static final int NATIVE                 = 0xffff;             /* local-specific, implied */
    /**
     * The generic formats all carry the 0x40000000 bit plus a small index, which puts them far
     * above every character set code below; LCSTREAMFMTF.BINARY is that bit alone, so a test of
     * (format & 0x40000000) != 0 separates these from character sets, while NATIVE at 0xffff has
     * the bit clear.
     */
    static final int BLOB                   = 0x40000001;
    static final int COMPOSITE			    = 0x40000002;

    /**
     * The list formats continue the same series after BLOB and COMPOSITE, 0x40000003 to
     * 0x40000005, so no generic code repeats.
     */
    static final int TEXT_LIST			    = 0x40000003;
    static final int NUMBER_LIST				
					                        = 0x40000004; 
    static final int DATETIME_LIST			= 0x40000005;

/*
 * Character set formats
 */
    static final int LICS                   = 0x00000000;
    /**
     * Character set codes start at LICS, 0, and rise with gaps: nothing is assigned 0x10, 0x15,
     * 0x16, 0x1d or 0x1e, so code that walks a numeric range must not assume each value in it
     * names a set.
     */
    static final int IBMCP851				= 0x00000001;
    static final int IBMCP852	            = 0x00000002;
    static final int IBMCP853				= 0x00000003;
    static final int IBMCP857	            = 0x00000004;
    static final int IBMCP862				= 0x00000005;
    static final int IBMCP864	            = 0x00000006;
    static final int IBMCP866				= 0x00000007;
    static final int IBMCP437	            = 0x00000008;
    static final int IBMCP850				= 0x00000009;
    static final int IBMCP855	            = 0x0000000a;
    static final int IBMCP860				= 0x0000000b;
    static final int IBMCP861	            = 0x0000000c;
    static final int IBMCP863				= 0x0000000d;
    static final int IBMCP865	            = 0x0000000e;
    static final int IBMCP869				= 0x0000000f;
    static final int IBMCP899	            = 0x00000011;
    static final int IBMCP932				= 0x00000012;
    /**
     * IBMCP942 equals IBMCP932, 0x12, and MACSCRIPT1 reuses it too; since Java rejects duplicate
     * case labels, a switch can list only one of these names.
     */
    static final int IBMCP942	            = 0x00000012;
    static final int IBMCP891				= 0x00000013;
    static final int DECMCS	                = 0x00000014;
	static final int EUC			        = 0x00000017;
    static final int KS				        = 0x00000018;
    /**
     * KS, IBMCP949, IBMCP1363 and MACSCRIPT3 all equal 0x18; likewise BIG5 and IBMCP950 share
     * 0x1a, and GB, IBMCP936, MACSCRIPT2, IBMCP1381 and IBMCP1386 share 0x1b.
     */
    static final int IBMCP949				= 0x00000018;
    static final int TCA                	= 0x00000019;
    static final int BIG5                   = 0x0000001a;
    static final int IBMCP950				= 0x0000001a;
    static final int GB               	    = 0x0000001b;
    static final int IBMCP936				= 0x0000001b;
    static final int NECESJIS	            = 0x0000001c;
    static final int ISO646	                = 0x0000001f;
    /**
     * ISO646 and ASCII are one code, 0x1f; from here to IBMCP920 most ISO 8859 parts pair with an
     * IBM code page of the same value, and MACSCRIPT4 to MACSCRIPT7 later reuse 0x24 to 0x27 in a
     * different order.
     */
    static final int ASCII	                = 0x0000001f;
    static final int ISO88591				= 0x00000020;
    static final int IBMCP819	            = 0x00000020;
    static final int ISO88592	            = 0x00000021;
    static final int IBMCP912	            = 0x00000021;
    static final int ISO88593	            = 0x00000022;
    static final int ISO88594			    = 0x00000023;
    static final int ISO88595               = 0x00000024;
    static final int IBMCP915				= 0x00000024;
    static final int ISO88596               = 0x00000025;
    static final int IBMCP1008				= 0x00000025;
    static final int ISO88597               = 0x00000026;
    static final int IBMCP813				= 0x00000026;
    static final int ISO88598               = 0x00000027;
    static final int IBMCP916				= 0x00000027;
    static final int ISO88599				= 0x00000028;
    static final int IBMCP920	            = 0x00000028;
    /**
     * The HP sets run from 0x30 to 0x3b with 0x33 left unassigned.
     */
    static final int HPROMAN				= 0x00000030;
    static final int HPGREEK	            = 0x00000031;
    static final int HPTURKISH				= 0x00000032;
    static final int HPHEBREW	            = 0x00000034;
    static final int HPARABIC				= 0x00000035;
    static final int HPTHAI		            = 0x00000036;
    static final int HPJAPAN				= 0x00000037;
    static final int HPKANA		            = 0x00000038;
    static final int HPKOREA	            = 0x00000039;
    static final int HPPRC		            = 0x0000003a;
    static final int HPROC		            = 0x0000003b;
    static final int IBMCP37				= 0x00000040;
    /**
     * IBMCP28709 is the same code as IBMCP37, 0x40; the next eight names take 0x41 to 0x48 in
     * turn.
     */
    static final int IBMCP28709				= 0x00000040;
    static final int IBMCP273	            = 0x00000041;
    static final int IBMCP278				= 0x00000042;
    static final int IBMCP280	            = 0x00000043;
    static final int IBMCP284				= 0x00000044;
    static final int IBMCP285	            = 0x00000045;
    static final int IBMCP290				= 0x00000046;
    static final int IBMCP297	            = 0x00000047;
    static final int IBMCP500               = 0x00000048;
    static final int IBMCP277	            = 0x0000004c;
    static final int IBMCP1047				= 0x0000004d;
    static final int IBMCP1250	            = 0x00000050;
    static final int IBMCP1251				= 0x00000051;
    static final int IBMCP1252	            = 0x00000052;
    /**
     * ANSI is an alias of IBMCP1252, so a format compared against either name matches 0x52.
     */
    static final int ANSI				    = 0x00000052;
    static final int IBMCP1253	            = 0x00000053;
    static final int IBMCP1254				= 0x00000054;
    static final int IBMCP1255	            = 0x00000055;
    static final int IBMCP1256				= 0x00000056;
    static final int IBMCP1257	            = 0x00000057;
    /**
     * Declared after the 0x5x series but equal to KS, 0x18; its place in the list has no effect on
     * its value.
     */
    static final int IBMCP1363	            = 0x00000018;

    /**
     * MACSCRIPT0 has its own code, 0x60, but MACSCRIPT1 to MACSCRIPT7 reuse codes defined above,
     * so a stored value such as 0x1b cannot tell MACSCRIPT2 from GB.
     */
    static final int MACSCRIPT0             = 0x00000060;
    static final int MACSCRIPT1             = 0x00000012;
    static final int MACSCRIPT2             = 0x0000001b;
    static final int MACSCRIPT3             = 0x00000018;
    static final int MACSCRIPT4             = 0x00000025;
    static final int MACSCRIPT5             = 0x00000027;
    static final int MACSCRIPT6             = 0x00000026;
    static final int MACSCRIPT7             = 0x00000024;
    /**
     * From here the codes follow MACSCRIPTn = 0x60 + n for n from 8 to 32, which also fits
     * MACSCRIPT0; for example MACSCRIPT20 is 0x60 + 20 = 0x74, and MACSCRIPT32 is 0x80, just
     * before the five MACSCRIPT0 variants at 0x81 to 0x85.
     */
    static final int MACSCRIPT8             = 0x00000068;
    static final int MACSCRIPT9             = 0x00000069;
    static final int MACSCRIPT10            = 0x0000006a;
    static final int MACSCRIPT11            = 0x0000006b;
    static final int MACSCRIPT12            = 0x0000006c;
    static final int MACSCRIPT13            = 0x0000006d;
    static final int MACSCRIPT14            = 0x0000006e;
    static final int MACSCRIPT15            = 0x0000006f;
    static final int MACSCRIPT16            = 0x00000070;
    static final int MACSCRIPT17            = 0x00000071;
    static final int MACSCRIPT18            = 0x00000072;
    static final int MACSCRIPT19            = 0x00000073;
    static final int MACSCRIPT20            = 0x00000074;
    static final int MACSCRIPT21            = 0x00000075;
    static final int MACSCRIPT22            = 0x00000076;
    static final int MACSCRIPT23            = 0x00000077;
    static final int MACSCRIPT24            = 0x00000078;
    static final int MACSCRIPT25            = 0x00000079;
    static final int MACSCRIPT26            = 0x0000007a;
    static final int MACSCRIPT27            = 0x0000007b;
    static final int MACSCRIPT28            = 0x0000007c;
    static final int MACSCRIPT29            = 0x0000007d;
    static final int MACSCRIPT30            = 0x0000007e;
    static final int MACSCRIPT31            = 0x0000007f;
    static final int MACSCRIPT32            = 0x00000080;
    static final int MACSCRIPT0CROATIAN     = 0x00000081;
    static final int MACSCRIPT0GREEK        = 0x00000082;
    static final int MACSCRIPT0ICELANDIC    = 0x00000083;
    static final int MACSCRIPT0ROMANIAN     = 0x00000084;
    static final int MACSCRIPT0TURKISH      = 0x00000085;
    /**
     * THAI, IBMCP874, ISO885911 and TIS620 are four names for 0x90.
     */
    static final int THAI                   = 0x00000090;
    static final int IBMCP874               = 0x00000090;
    static final int ISO885911              = 0x00000090;
    static final int TIS620                 = 0x00000090;
    /**
     * UNICODE, IBMCP1200 and ISO10646 share 0xa0, while UTF7 and UTF8 take their own codes, 0xaa
     * and 0xab.
     */
    static final int UNICODE                = 0x000000a0;
    static final int IBMCP1200              = 0x000000a0;
    static final int ISO10646               = 0x000000a0;
    static final int UTF7                   = 0x000000aa;
    static final int UTF8                   = 0x000000ab;
    static final int LMBCS                  = 0x00000100;
    /**
     * The DECNRC variants form one block from 0xA00 to 0xA0B, twelve codes with no gaps, so 0xA00
     * + k is the k-th one in declaration order, e.g. 0xA00 + 11 = 0xA0B for DECNRCSWISS.
     */
    static final int DECNRCUK               = 0x00000A00;
    static final int DECNRCDUTCH            = 0x00000A01;
    static final int DECNRCFINNISH          = 0x00000A02;
    static final int DECNRCFRENCH           = 0x00000A03;
    static final int DECNRCFRENCHCANADIAN   = 0x00000A04;
    static final int DECNRCGERMAN           = 0x00000A05;
    static final int DECNRCITALIAN          = 0x00000A06;
    static final int DECNRCNORWEGIANDANISH  = 0x00000A07;
    static final int DECNRCPORTUGUESE       = 0x00000A08;
    static final int DECNRCSPANISH          = 0x00000A09;
    static final int DECNRCSWEDISH          = 0x00000A0A;
    static final int DECNRCSWISS            = 0x00000A0B;

    /* -- OTHER CHARACTER SETS -- */

    static final int T61 	                = 0xB00;
    static final int T50 	                = 0xB01;
    static final int ASN1 	                = 0xB10;
    /**
     * The 0xC00 and 0xCA0 to 0xCD2 ranges leave values unused, such as 0xCAC, 0xCC3 and 0xCC6 to
     * 0xCCA, so they cannot be treated as contiguous.
     */
    static final int IBMCP856	            = 0xC00;
    static final int IBMCP1004              = 0xC01;
    static final int IBMCP1002              = 0xCA0;
    static final int IBMCP1003	            = 0xCA1;
    static final int IBMCP1025              = 0xCA2;
    static final int IBMCP1026	            = 0xCA3;
    static final int IBMCP1028              = 0xCA4;
    static final int IBMCP256	            = 0xCA5;
    static final int IBMCP259               = 0xCA6;
    static final int IBMCP274	            = 0xCA7;
    static final int IBMCP275               = 0xCA8;
    static final int IBMCP281	            = 0xCA9;
    static final int IBMCP282	            = 0xCAA;
    static final int IBMCP361               = 0xCAB;
    static final int IBMCP382               = 0xCAD;
    static final int IBMCP383	            = 0xCAE;
    static final int IBMCP384	            = 0xCAF;
    static final int IBMCP385               = 0xCB0;
    static final int IBMCP386               = 0xCB1;
    static final int IBMCP387               = 0xCB2;
    static final int IBMCP388               = 0xCB3;
    static final int IBMCP389               = 0xCB4;
    static final int IBMCP390               = 0xCB5;
    static final int IBMCP391               = 0xCB6;
    static final int IBMCP392               = 0xCB7;
    static final int IBMCP393               = 0xCB8;
    static final int IBMCP394               = 0xCB9;
    static final int IBMCP395	            = 0xCBA;
    static final int IBMCP423	            = 0xCBB;
    static final int IBMCP424	            = 0xCBC;
    static final int IBMCP803	            = 0xCBD;
    static final int IBMCP870	            = 0xCBE;
    static final int IBMCP871               = 0xCBF;
    static final int IBMCP875               = 0xCC0;
    static final int IBMCP880	            = 0xCC1;
    static final int IBMCP905	            = 0xCC2;
    static final int IBMCP948	            = 0xCC4;
    static final int IBMCP938               = 0xCC5;
    /**
     * IBMCP1381 and IBMCP1386 sit among the 0xCxx codes but equal 0x1b, the code of GB and
     * IBMCP936, so they do not belong to this numeric block.
     */
    static final int IBMCP1381              = 0x1b;
    static final int IBMCP1386	            = 0x1b;
    static final int EACC		            = 0xCCB;
    static final int JIS		            = 0xCCD;
    static final int CCCII		            = 0xCCE;
    static final int XEROXCJK		        = 0xCCF;
    static final int IBMCP944	            = 0xCD1;
    static final int IBMCP934	            = 0xCD2;

/*
 * Character set formats continued
 */
    static final int IBMCP737               = 0xce0;
    static final int IBMCP775	            = 0xce1;
    static final int ISO6937                = 0xce2;   
    static final int BASE64                 = 0xce3;   
    static final int JIS2                   = 0xce4; 
    static final int EUCJ                   = 0xce5; 
    static final int EUCT                   = 0xce6; 
    static final int EUCK                   = 0xce7; 
    /**
     * ISOKR shares 0xce7 with EUCK, and 0xce9 is skipped before IBMCP921.
     */
    static final int ISOKR                  = 0xce7; 
    static final int EUCC                   = 0xce8; 
    static final int IBMCP921               = 0xcea;
    static final int IBMCP922               = 0xceb;
    static final int KOI8		            = 0xcec;
    static final int IBMCP720	            = 0xced;
    static final int IBMCP1258              = 0xcee;   
    static final int ISO885910              = 0xcef;

    static final int JP1TEXT		        = 0xcf0;
	static final int VIQRI		            = 0xcf1;
	static final int VISCII		            = 0xcf2;
	static final int VISCII1		        = 0xcf3;
	static final int VISCII2		        = 0xcf4;
    static final int IBMCP838               = 0xcf5;
    /**
     * IBMCP9030 repeats IBMCP838's 0xcf5, and the next code used is 0xcf7, so 0xcf6 is unassigned.
     */
    static final int IBMCP9030              = 0xcf5;

	static final int IBMCP833               = 0xcf7;
	static final int IBMCP836		        = 0xcfa;
	static final int IBMCP1027		        = 0xcfd;
	static final int IBMCP420		        = 0xcfe;
	static final int IBMCP918		        = 0xcff;
	static final int IBMCP1097		        = 0xd00;
	static final int IBMCP1112		        = 0xd01;
	static final int IBMCP1122		        = 0xd02;
	static final int IBMCP1123		        = 0xd03;
	static final int IBMCP1129		        = 0xd04;
	static final int IBMCP1130		        = 0xd05;
	static final int IBMCP1132		        = 0xd06;
	static final int IBMCP1133				= 0xd07;

	/**
	 * IBMCP930 to IBMCP931 each get their own code, 0xe00 to 0xe05, and the three aliases after
	 * them only reuse three of those values.
	 */
	static final int IBMCP930		        = 0xe00;
	static final int IBMCP933		        = 0xe01;
	static final int IBMCP935		        = 0xe02;
	static final int IBMCP937		        = 0xe03;
	static final int IBMCP939		        = 0xe04;
	static final int IBMCP931		        = 0xe05;
	static final int IBMCP1388		        = 0xe02;			// Same as 935
	static final int IBMCP5026		        = 0xe00;			// Same as 930
	static final int IBMCP5035		        = 0xe04;			// Same as 939

	/**
	 * The 0xe80 block is separate: the X-suffixed names get codes of their own, e.g. IBMCP930X is
	 * 0xe84 while IBMCP930 is 0xe00, so the two never compare equal.
	 */
	static final int IBMCP300		        = 0xe80;
	static final int IBMCP834		        = 0xe81;
	static final int IBMCP835		        = 0xe82;
	static final int IBMCP837		        = 0xe83;
	static final int IBMCP930X		        = 0xe84;
	static final int IBMCP933X		        = 0xe85;
	static final int IBMCP935X		        = 0xe86;
	static final int IBMCP937X		        = 0xe87;
	static final int IBMCP939X		        = 0xe88;
	/**
	 * IBMCP931X, 0xe89, is the highest character set code here; none reaches 0x1000, so each lies
	 * below NATIVE's 0xffff and far below the generic formats.
	 */
	static final int IBMCP931X		        = 0xe89;
}
