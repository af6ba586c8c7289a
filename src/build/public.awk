# Writes the values/public.xml that makes aapt give each resource the id that R.java holds for it.
BEGIN { print "<resources>" }
/static final class/ { type = $5 }
/public static int/ { sub(";", "", $6); printf "\t<public type=\"%s\" name=\"%s\" id=\"%s\" />\n", type, $4, $6 }
END { print "</resources>" }
