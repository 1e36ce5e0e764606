/*
 * Checks comercio exterior field text against fixed regular expressions and numeric limits, and
 * cleans free text for XML attributes. The pattern validators go through matches, which rejects
 * null and requires the whole text to match. The two aduana amount checks accept null or empty
 * text, parse the rest with toDecimal and count significant decimals with decimales. Every pattern
 * is compiled once and shared.
 */
package jalralio.seselloscfdi.complemento.util;

import java.math.BigDecimal;
import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * Validaciones de los datos del complemento de comercio exterior con los formatos del SAT. Cada
 * validacion revisa el texto tal como se recibe: no recorta espacios ni cambia mayusculas, porque
 * los llamadores escriben ese mismo texto en el XML.
 */
public class ValidationUtil {

    /**
     * Four letters (the second a vowel or X), a yymmdd date, M or H, two letters, three consonants
     * that may include Ñ, a letter or digit, and a final digit, for 18 characters in all.
     */
    private static final Pattern CURP = Pattern.compile(
            "[A-Z][AEIOUX][A-Z]{2}[0-9]{2}(0[1-9]|1[0-2])(0[1-9]|[12][0-9]|3[01])[MH][A-Z]{2}"
            + "[BCDFGHJKLMNÑPQRSTVWXYZ]{3}[0-9A-Z][0-9]");
    /**
     * Three or four letters, &, or Ñ, then a yymmdd date, two letters or digits, and a digit or A,
     * so 12 or 13 characters; "ABC990101AB1" passes.
     */
    private static final Pattern RFC = Pattern.compile(
            "[A-Z&Ñ]{3,4}[0-9]{2}(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])[A-Z0-9]{2}[0-9A]");
    private static final Pattern CP_USA = Pattern.compile("[0-9]{5}(-[0-9]{4})?");
    private static final Pattern CP_CANADA = Pattern.compile("[A-Z][0-9][A-Z] [0-9][A-Z][0-9]");
    private static final Pattern RIT = Pattern.compile("[0-9]{9}");
    private static final Pattern CERTIFICADO_ORIGEN = Pattern.compile("[0-9a-fA-F]{6,40}");
    /**
     * Solo digitos con un punto opcional; sin signo, exponente ni espacios.
     */
    private static final Pattern DECIMAL = Pattern.compile("[0-9]+(\\.[0-9]*)?|\\.[0-9]+");
    /**
     * In Java regex \s does not match the no-break space U+00A0, so it is listed separately.
     */
    private static final Pattern ESPACIOS = Pattern.compile("[\\s\\u00A0]+");
    /**
     * Compared with compareTo, so scale does not matter: "0.0010" counts as equal to this minimum.
     */
    private static final BigDecimal CANTIDAD_MINIMA = new BigDecimal("0.001");

    private ValidationUtil() {
    }

    public static boolean validateCURP(String curp) {
        return matches(CURP, curp);
    }

    public static boolean validateRFC(String rfc) {
        return matches(RFC, rfc);
    }

    /**
     * ZIP de cinco digitos, opcionalmente con los cuatro de extension: "90210" o "90210-1234".
     */
    public static boolean validateCPUSA(String cp) {
        return matches(CP_USA, cp);
    }

    /**
     * Codigo postal canadiense en mayusculas con el espacio en medio: "K1A 0B1".
     */
    public static boolean validateCPCanada(String cp) {
        return matches(CP_CANADA, cp);
    }

    /**
     * Numero de registro tributario de Estados Unidos: nueve digitos.
     */
    public static boolean validateRITUSA(String rit) {
        return matches(RIT, rit);
    }

    /**
     * Numero de registro tributario de Canada: nueve digitos.
     */
    public static boolean validateRITCanada(String rit) {
        return matches(RIT, rit);
    }

    /**
     * De 6 a 40 digitos hexadecimales.
     */
    public static boolean validateNumCertificadoOrigen(String numero) {
        return matches(CERTIFICADO_ORIGEN, numero);
    }

    /**
     * El atributo es opcional, asi que el texto vacio es valido. Otro texto debe ser un decimal de
     * al menos 0.001 con no mas de tres decimales significativos ("2.5000" vale como 2.5).
     */
    public static boolean validateCantidadAduana(String cantidad) {
        // Unlike the pattern validators, null and empty text pass here.
        if (cantidad == null || cantidad.isEmpty()) {
            return true;
        }
        BigDecimal valor = toDecimal(cantidad);
        // "0.0005" fails on four decimals, "0" fails the minimum, and "5." parses as 5 and passes.
        return valor != null && decimales(valor) <= 3 && valor.compareTo(CANTIDAD_MINIMA) >= 0;
    }

    /**
     * El atributo es opcional, asi que el texto vacio es valido. Otro texto debe ser un decimal
     * mayor o igual a cero con no mas de dos decimales significativos.
     */
    public static boolean validateValorUnitarioAduana(String valor) {
        if (valor == null || valor.isEmpty()) {
            return true;
        }
        BigDecimal numero = toDecimal(valor);
        // There is no minimum beyond the unsigned pattern, so "0" passes; "12.345" fails with
        // three decimals.
        return numero != null && decimales(numero) <= 2;
    }

    /**
     * Deja el texto listo para un atributo del XML: quita los acentos y demas marcas diacriticas
     * (la Ñ se conserva), recorta los extremos y junta cualquier serie de espacios, tabuladores o
     * saltos de linea en un solo espacio. "  Canción \n nueva " queda "Cancion nueva". Null
     * devuelve null.
     */
    public static String getNormalizedString(String texto) {
        if (texto == null) {
            return null;
        }
        // NFD splits each accented letter into its base letter plus separate combining marks,
        // which the loop can then drop one at a time.
        String descompuesto = Normalizer.normalize(texto, Normalizer.Form.NFD);
        StringBuilder limpio = new StringBuilder(descompuesto.length());
        for (int i = 0; i < descompuesto.length(); i++) {
            char c = descompuesto.charAt(i);
            if (Character.getType(c) == Character.NON_SPACING_MARK) {
                // Solo la tilde que sigue a una N se queda, para volver a formar la Ñ.
                int ultimo = limpio.length() - 1;
                boolean tildeDeEnie = c == '\u0303' && ultimo >= 0
                        && (limpio.charAt(ultimo) == 'N' || limpio.charAt(ultimo) == 'n');
                if (!tildeDeEnie) {
                    continue;
                }
            }
            limpio.append(c);
        }
        // NFC joins an N or n and the tilde kept after it back into a single Ñ or ñ.
        String resultado = Normalizer.normalize(limpio, Normalizer.Form.NFC);
        // Runs after normalization so that only single spaces remain as whitespace; trim then
        // removes the space that may be left at either end.
        return ESPACIOS.matcher(resultado).replaceAll(" ").trim();
    }

    private static boolean matches(Pattern patron, String texto) {
        // Null gives false instead of an exception, and matches() requires the entire text to
        // match, not just a substring.
        return texto != null && patron.matcher(texto).matches();
    }

    /**
     * Null cuando el texto no es un decimal sin signo.
     */
    private static BigDecimal toDecimal(String texto) {
        if (!DECIMAL.matcher(texto).matches()) {
            return null;
        }
        // Cannot throw NumberFormatException, because the pattern admits only forms that
        // BigDecimal parses, such as "5." and ".5".
        return new BigDecimal(texto);
    }

    /**
     * Numero de decimales sin contar los ceros a la derecha; nunca negativo.
     */
    private static int decimales(BigDecimal valor) {
        // "100" strips to 1E+2 with scale -2, hence the clamp to 0; "2.50" strips to 2.5 with
        // scale 1.
        return Math.max(0, valor.stripTrailingZeros().scale());
    }
}
