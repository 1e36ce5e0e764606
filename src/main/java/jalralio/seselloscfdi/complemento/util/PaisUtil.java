/*
 * Maps the entity keys of the TClaveEntidad type to the local CEstado enum, and attaches country
 * codes and Spanish display names to states, provinces and countries. getCEstado takes a
 * TClaveEntidad constant and uses a switch to return the CEstado constant with the same spelling.
 * That constant holds the same TClaveEntidad, a three-letter country string and a display name, so
 * a lookup can go from key to CEstado and back again. PaisWrapper pairs each CPais constant it
 * lists with a Spanish country name. Nothing here holds mutable state: the enums are fixed when
 * the class loads and the method reads no shared data, so no call order is required.
 */
package jalralio.seselloscfdi.complemento.util;

import mx.gob.sat.comercioexterior.CPais;
import mx.gob.sat.ine.TClaveEntidad;

/**
 * Holds only static members and has no fields or instance methods, so everything is reached
 * through the class name.
 */
public class PaisUtil {

    /**
     * Matches constant names case by case, e.g. TClaveEntidad.JAL returns CEstado.JAL, whose
     * getEstado() gives TClaveEntidad.JAL again. A key with no case returns null, so callers must
     * check the result before calling its getters. A null argument throws NullPointerException,
     * because Java does that when a switch runs over a null enum reference.
     */
    public static CEstado getCEstado(TClaveEntidad entidad) {
        // Cases follow the same groups and order as the CEstado constants: Mexico, then the United
        // States, then Canada. Adding a constant to CEstado without adding a case here leaves its
        // key mapped to null.
        switch (entidad) {

            // Mexican group; each CEstado returned in this run carries "MEX" as its country
            // string.
            case AGU:
                return CEstado.AGU;
            case BCN:
                return CEstado.BCN;
            case BCS:
                return CEstado.BCS;
            case CAM:
                return CEstado.CAM;
            case CHP:
                return CEstado.CHP;
            case CHH:
                return CEstado.CHH;
            case COA:
                return CEstado.COA;
            case COL:
                return CEstado.COL;
            case DIF:
                return CEstado.DIF;
            case DUR:
                return CEstado.DUR;
            case GUA:
                return CEstado.GUA;
            case GRO:
                return CEstado.GRO;
            case HID:
                return CEstado.HID;
            case JAL:
                return CEstado.JAL;
            case MEX:
                return CEstado.MEX;
            case MIC:
                return CEstado.MIC;
            case MOR:
                return CEstado.MOR;
            case NAY:
                return CEstado.NAY;
            case NLE:
                return CEstado.NLE;
            case OAX:
                return CEstado.OAX;
            case PUE:
                return CEstado.PUE;
            case QTO:
                return CEstado.QTO;
            case ROO:
                return CEstado.ROO;
            case SLP:
                return CEstado.SLP;
            case SIN:
                return CEstado.SIN;
            case SON:
                return CEstado.SON;
            case TAB:
                return CEstado.TAB;
            case TAM:
                return CEstado.TAM;
            case TLA:
                return CEstado.TLA;
            case VER:
                return CEstado.VER;
            case YUC:
                return CEstado.YUC;
            case ZAC:
                return CEstado.ZAC;
            // Estados Unidos
            case AL:
                // United States group. Each case label names a TClaveEntidad constant, and the
                // return names the CEstado constant with the same spelling, which stores that same
                // label in its estado field.
                return CEstado.AL;
            case AK:
                return CEstado.AK;
            case AZ:
                return CEstado.AZ;
            case AR:
                return CEstado.AR;
            case CA:
                return CEstado.CA;
            case NC:
                return CEstado.NC;
            case SC:
                return CEstado.SC;
            case CO:
                return CEstado.CO;
            case CT:
                return CEstado.CT;
            case ND:
                return CEstado.ND;
            case SD:
                return CEstado.SD;
            case DE:
                return CEstado.DE;
            case FL:
                return CEstado.FL;
            case GA:
                return CEstado.GA;
            case HI:
                return CEstado.HI;
            case ID:
                return CEstado.ID;
            case IL:
                return CEstado.IL;
            case IN:
                return CEstado.IN;
            case IA:
                return CEstado.IA;
            case KS:
                return CEstado.KS;
            case KY:
                return CEstado.KY;
            case LA:
                return CEstado.LA;
            case ME:
                return CEstado.ME;
            case MD:
                return CEstado.MD;
            case MA:
                return CEstado.MA;
            case MI:
                return CEstado.MI;
            case MN:
                return CEstado.MN;
            case MS:
                return CEstado.MS;
            case MO:
                return CEstado.MO;
            case MT:
                return CEstado.MT;
            case NE:
                return CEstado.NE;
            case NV:
                return CEstado.NV;
            case NJ:
                return CEstado.NJ;
            case NY:
                return CEstado.NY;
            case NH:
                return CEstado.NH;
            case NM:
                return CEstado.NM;
            case OH:
                return CEstado.OH;
            case OK:
                return CEstado.OK;
            case OR:
                return CEstado.OR;
            case PA:
                return CEstado.PA;
            case RI:
                return CEstado.RI;
            case TN:
                return CEstado.TN;
            case TX:
                return CEstado.TX;
            case UT:
                return CEstado.UT;
            case VT:
                return CEstado.VT;
            case VA:
                return CEstado.VA;
            case WV:
                return CEstado.WV;
            case WA:
                return CEstado.WA;
            case WI:
                return CEstado.WI;
            case WY:
                return CEstado.WY;
            // Canada
            case ON:
                // Canadian group, whose constants carry "CAN". The mapping follows the key's
                // spelling, not the display name; for example, UN returns the constant named
                // "Nunavut".
                return CEstado.ON;
            case QC:
                return CEstado.QC;
            case NS:
                return CEstado.NS;
            case NB:
                return CEstado.NB;
            case MB:
                return CEstado.MB;
            case BC:
                return CEstado.BC;
            case PE:
                return CEstado.PE;
            case SK:
                return CEstado.SK;
            case AB:
                return CEstado.AB;
            case NL:
                return CEstado.NL;
            case NT:
                return CEstado.NT;
            case YT:
                return CEstado.YT;
            case UN:
                return CEstado.UN;

            // Handles any TClaveEntidad constant without a case above. The method reports an
            // unmapped key by returning null rather than throwing an exception.
            default:
                return null;

        }
    }

    /**
     * Each constant records the TClaveEntidad key with its own spelling, a country string and a
     * Spanish display name. valueOf works on constant names, while toString returns the display
     * name, so text from toString cannot be turned back into a constant. For example,
     * CEstado.valueOf("JAL") works, but valueOf("Jalisco") throws IllegalArgumentException.
     */
    public static enum CEstado {

        /**
         * Country strings are spelled like PaisWrapper constants ("MEX", "USA", "CAN"), so
         * PaisWrapper.valueOf(getPais()) resolves to the wrapper for the constant's country.
         */
        AGU(TClaveEntidad.AGU, "MEX", "Aguascalientes"),
        BCN(TClaveEntidad.BCN, "MEX", "Baja California"),
        BCS(TClaveEntidad.BCS, "MEX", "Baja California Sur"),
        CAM(TClaveEntidad.CAM, "MEX", "Campeche"),
        CHP(TClaveEntidad.CHP, "MEX", "Chiapas"),
        CHH(TClaveEntidad.CHH, "MEX", "Chihuahua"),
        COA(TClaveEntidad.COA, "MEX", "Coahuila"),
        COL(TClaveEntidad.COL, "MEX", "Colima"),
        DIF(TClaveEntidad.DIF, "MEX", "Distrito Federal"),
        DUR(TClaveEntidad.DUR, "MEX", "Durango"),
        GUA(TClaveEntidad.GUA, "MEX", "Guanajuato"),
        GRO(TClaveEntidad.GRO, "MEX", "Guerrero"),
        HID(TClaveEntidad.HID, "MEX", "Hidalgo"),
        JAL(TClaveEntidad.JAL, "MEX", "Jalisco"),
        MEX(TClaveEntidad.MEX, "MEX", "Estado de México"),
        MIC(TClaveEntidad.MIC, "MEX", "Michoacán"),
        MOR(TClaveEntidad.MOR, "MEX", "Morelos"),
        NAY(TClaveEntidad.NAY, "MEX", "Nayarit"),
        NLE(TClaveEntidad.NLE, "MEX", "Nuevo León"),
        OAX(TClaveEntidad.OAX, "MEX", "Oaxaca"),
        PUE(TClaveEntidad.PUE, "MEX", "Puebla"),
        QTO(TClaveEntidad.QTO, "MEX", "Querétaro"),
        ROO(TClaveEntidad.ROO, "MEX", "Quintana Roo"),
        SLP(TClaveEntidad.SLP, "MEX", "San Luis Potosí"),
        SIN(TClaveEntidad.SIN, "MEX", "Sinaloa"),
        SON(TClaveEntidad.SON, "MEX", "Sonora"),
        TAB(TClaveEntidad.TAB, "MEX", "Tabasco"),
        TAM(TClaveEntidad.TAM, "MEX", "Tamaulipas"),
        TLA(TClaveEntidad.TLA, "MEX", "Tlaxcala"),
        VER(TClaveEntidad.VER, "MEX", "Veracruz"),
        YUC(TClaveEntidad.YUC, "MEX", "Yucatán"),
        ZAC(TClaveEntidad.ZAC, "MEX", "Zacatecas"),
        // Estados Unidos
        AL(TClaveEntidad.AL, "USA", "Alabama"),
        /**
         * United States group with country string "USA". Display names use Spanish forms, such as
         * "Carolina del Norte" for NC and "Nuevo México" for NM.
         */
        AK(TClaveEntidad.AK, "USA", "Alaska"),
        AZ(TClaveEntidad.AZ, "USA", "Arizona"),
        AR(TClaveEntidad.AR, "USA", "Arkansas"),
        CA(TClaveEntidad.CA, "USA", "California"),
        NC(TClaveEntidad.NC, "USA", "Carolina del Norte"),
        SC(TClaveEntidad.SC, "USA", "Carolina del Sur"),
        CO(TClaveEntidad.CO, "USA", "Colorado"),
        CT(TClaveEntidad.CT, "USA", "Connecticut"),
        ND(TClaveEntidad.ND, "USA", "Dakota del Norte"),
        SD(TClaveEntidad.SD, "USA", "Dakota del Sur"),
        DE(TClaveEntidad.DE, "USA", "Delaware"),
        FL(TClaveEntidad.FL, "USA", "Florida"),
        GA(TClaveEntidad.GA, "USA", "Georgia"),
        HI(TClaveEntidad.HI, "USA", "Hawái"),
        ID(TClaveEntidad.ID, "USA", "Idaho"),
        IL(TClaveEntidad.IL, "USA", "Illinois"),
        IN(TClaveEntidad.IN, "USA", "Indiana"),
        IA(TClaveEntidad.IA, "USA", "Iowa"),
        KS(TClaveEntidad.KS, "USA", "Kansas"),
        KY(TClaveEntidad.KY, "USA", "Kentucky"),
        LA(TClaveEntidad.LA, "USA", "Luisiana"),
        ME(TClaveEntidad.ME, "USA", "Maine"),
        MD(TClaveEntidad.MD, "USA", "Maryland"),
        MA(TClaveEntidad.MA, "USA", "Massachusetts"),
        MI(TClaveEntidad.MI, "USA", "Míchigan"),
        MN(TClaveEntidad.MN, "USA", "Minnesota"),
        MS(TClaveEntidad.MS, "USA", "Misisipi"),
        MO(TClaveEntidad.MO, "USA", "Misuri"),
        MT(TClaveEntidad.MT, "USA", "Montana"),
        NE(TClaveEntidad.NE, "USA", "Nebraska"),
        NV(TClaveEntidad.NV, "USA", "Nevada"),
        NJ(TClaveEntidad.NJ, "USA", "Nueva Jersey"),
        NY(TClaveEntidad.NY, "USA", "Nueva York"),
        NH(TClaveEntidad.NH, "USA", "Nuevo Hampshire"),
        NM(TClaveEntidad.NM, "USA", "Nuevo México"),
        OH(TClaveEntidad.OH, "USA", "Ohio"),
        OK(TClaveEntidad.OK, "USA", "Oklahoma"),
        OR(TClaveEntidad.OR, "USA", "Oregón"),
        PA(TClaveEntidad.PA, "USA", "Pensilvania"),
        RI(TClaveEntidad.RI, "USA", "Rhode Island"),
        TN(TClaveEntidad.TN, "USA", "Tennessee"),
        TX(TClaveEntidad.TX, "USA", "Texas"),
        UT(TClaveEntidad.UT, "USA", "Utah"),
        VT(TClaveEntidad.VT, "USA", "Vermont"),
        VA(TClaveEntidad.VA, "USA", "Virginia"),
        WV(TClaveEntidad.WV, "USA", "Virginia Occidental"),
        WA(TClaveEntidad.WA, "USA", "Washington"),
        WI(TClaveEntidad.WI, "USA", "Wisconsin"),
        WY(TClaveEntidad.WY, "USA", "Wyoming"),
        // Canada
        ON(TClaveEntidad.ON, "CAN", "Ontario"),
        /**
         * Canadian group with country string "CAN"; the names are Spanish, e.g. "Columbia
         * Británica" for BC.
         */
        QC(TClaveEntidad.QC, "CAN", "Quebec"),
        NS(TClaveEntidad.NS, "CAN", "Nueva Escocia"),
        NB(TClaveEntidad.NB, "CAN", "Nuevo Brunswick"),
        MB(TClaveEntidad.MB, "CAN", "Manitoba"),
        BC(TClaveEntidad.BC, "CAN", "Columbia Británica"),
        PE(TClaveEntidad.PE, "CAN", "Isla del Príncipe Eduardo"),
        SK(TClaveEntidad.SK, "CAN", "Saskatchewan"),
        AB(TClaveEntidad.AB, "CAN", "Alberta"),
        NL(TClaveEntidad.NL, "CAN", "Terranova y Labrador"),
        NT(TClaveEntidad.NT, "CAN", "Territorios del Noroeste"),
        YT(TClaveEntidad.YT, "CAN", "Yukón"),
        /**
         * The semicolon after the last constant ends the constant list; fields and methods follow.
         */
        UN(TClaveEntidad.UN, "CAN", "Nunavut");

        /**
         * Key from TClaveEntidad. Each constant above stores the key spelled like its own name,
         * which makes getCEstado and getEstado inverses for every key the switch lists.
         */
        private final TClaveEntidad estado;
        /**
         * A plain three-letter string, not a CPais or PaisWrapper value, so turning it into either
         * type needs valueOf or a string comparison.
         */
        private final String pais;
        /**
         * Spanish name with accents, returned by both getNombre and toString.
         */
        private final String nombre;

        /**
         * Runs once per constant during class initialisation. All three fields are final, so a
         * constant's data cannot change after that.
         */
        CEstado(TClaveEntidad estado, String pais, String nombre) {
            this.estado = estado;
            this.pais = pais;
            this.nombre = nombre;
        }

        /**
         * Returns the key given at construction. For any key k that has a case,
         * getCEstado(k).getEstado() == k.
         */
        public TClaveEntidad getEstado() {
            return estado;
        }

        public String getPais() {
            return pais;
        }

        public String getNombre() {
            return nombre;
        }

        /**
         * Checks whether this constant stands for the given key, using reference equality; this is
         * enough because each enum constant is a single instance. compare(null) returns false,
         * since estado is always a declared constant. For example,
         * CEstado.JAL.compare(TClaveEntidad.JAL) is true, while
         * CEstado.JAL.compare(TClaveEntidad.COL) is false.
         */
        public boolean compare(TClaveEntidad enti) {
            if (enti == this.estado) {
                return true;
            }
            return false;
        }

        /**
         * Returns the display name instead of the constant name. String concatenation, logging and
         * anything else that calls toString will show "Jalisco", while name() still gives "JAL".
         */
        @Override
        public String toString() {
            return nombre;
        }

    }

    /**
     * Pairs each listed CPais constant with a Spanish country name, using the CPais spelling as
     * the constant name. Unlike CEstado, it does not override toString, so toString returns a code
     * such as "MEX"; call getNombre for the display text.
     */
    public static enum PaisWrapper {

        /**
         * Constants are declared roughly in the alphabetical order of their Spanish names, not
         * their codes. values() and ordinal() follow this declaration order, so reordering the
         * list changes the ordinals.
         */
        AFG(CPais.AFG, "Afganistán"),
        ALA(CPais.ALA, "Islas Åland"),
        ALB(CPais.ALB, "Albania"),
        DEU(CPais.DEU, "Alemania"),
        AND(CPais.AND, "Andorra"),
        AGO(CPais.AGO, "Angola"),
        AIA(CPais.AIA, "Anguila"),
        ATA(CPais.ATA, "Antártida"),
        ATG(CPais.ATG, "Antigua y Barbuda"),
        SAU(CPais.SAU, "Arabia Saudita"),
        DZA(CPais.DZA, "Argelia"),
        ARG(CPais.ARG, "Argentina"),
        ARM(CPais.ARM, "Armenia"),
        ABW(CPais.ABW, "Aruba"),
        AUS(CPais.AUS, "Australia"),
        AUT(CPais.AUT, "Austria"),
        AZE(CPais.AZE, "Azerbaiyán"),
        BHS(CPais.BHS, "Bahamas "),
        BGD(CPais.BGD, "Bangladés"),
        BRB(CPais.BRB, "Barbados"),
        BHR(CPais.BHR, "Baréin"),
        BEL(CPais.BEL, "Bélgica"),
        BLZ(CPais.BLZ, "Belice"),
        BEN(CPais.BEN, "Benín"),
        BMU(CPais.BMU, "Bermudas"),
        BLR(CPais.BLR, "Bielorrusia"),
        MMR(CPais.MMR, "Myanmar"),
        BOL(CPais.BOL, "Bolivia"),
        BIH(CPais.BIH, "Bosnia y Herzegovina"),
        BWA(CPais.BWA, "Botsuana"),
        BRA(CPais.BRA, "Brasil"),
        BRN(CPais.BRN, "Brunéi Darussalam"),
        BGR(CPais.BGR, "Bulgaria"),
        BFA(CPais.BFA, "Burkina Faso"),
        BDI(CPais.BDI, "Burundi"),
        BTN(CPais.BTN, "Bután"),
        CPV(CPais.CPV, "Cabo Verde"),
        KHM(CPais.KHM, "Camboya"),
        CMR(CPais.CMR, "Camerún"),
        CAN(CPais.CAN, "Canadá"),
        QAT(CPais.QAT, "Catar"),
        BES(CPais.BES, "Bonaire, San Eustaquio y Saba"),
        TCD(CPais.TCD, "Chad"),
        CHL(CPais.CHL, "Chile"),
        CHN(CPais.CHN, "China"),
        CYP(CPais.CYP, "Chipre"),
        COL(CPais.COL, "Colombia"),
        COM(CPais.COM, "Comoras"),
        PRK(CPais.PRK, "República Democrática Popular de Corea"),
        KOR(CPais.KOR, "República de Corea "),
        CIV(CPais.CIV, "Côte d'Ivoire"),
        CRI(CPais.CRI, "Costa Rica"),
        HRV(CPais.HRV, "Croacia"),
        CUB(CPais.CUB, "Cuba"),
        CUW(CPais.CUW, "Curaçao"),
        DNK(CPais.DNK, "Dinamarca"),
        DMA(CPais.DMA, "Dominica"),
        ECU(CPais.ECU, "Ecuador"),
        EGY(CPais.EGY, "Egipto"),
        SLV(CPais.SLV, "El Salvador"),
        ARE(CPais.ARE, "Emiratos Árabes Unidos"),
        ERI(CPais.ERI, "Eritrea"),
        SVK(CPais.SVK, "Eslovaquia"),
        SVN(CPais.SVN, "Eslovenia"),
        ESP(CPais.ESP, "España"),
        USA(CPais.USA, "Estados Unidos "),
        EST(CPais.EST, "Estonia"),
        ETH(CPais.ETH, "Etiopía"),
        PHL(CPais.PHL, "Filipinas "),
        FIN(CPais.FIN, "Finlandia"),
        FJI(CPais.FJI, "Fiyi"),
        FRA(CPais.FRA, "Francia"),
        GAB(CPais.GAB, "Gabón"),
        GMB(CPais.GMB, "Gambia"),
        GEO(CPais.GEO, "Georgia"),
        GHA(CPais.GHA, "Ghana"),
        GIB(CPais.GIB, "Gibraltar"),
        GRD(CPais.GRD, "Granada"),
        GRC(CPais.GRC, "Grecia"),
        GRL(CPais.GRL, "Groenlandia"),
        GLP(CPais.GLP, "Guadalupe"),
        GUM(CPais.GUM, "Guam"),
        GTM(CPais.GTM, "Guatemala"),
        GUF(CPais.GUF, "Guayana Francesa"),
        GGY(CPais.GGY, "Guernsey"),
        GIN(CPais.GIN, "Guinea"),
        GNB(CPais.GNB, "Guinea-Bisáu"),
        GNQ(CPais.GNQ, "Guinea Ecuatorial"),
        GUY(CPais.GUY, "Guyana"),
        HTI(CPais.HTI, "Haití"),
        HND(CPais.HND, "Honduras"),
        HKG(CPais.HKG, "Hong Kong"),
        HUN(CPais.HUN, "Hungría"),
        IND(CPais.IND, "India"),
        IDN(CPais.IDN, "Indonesia"),
        IRQ(CPais.IRQ, "Irak"),
        IRN(CPais.IRN, "Irán"),
        IRL(CPais.IRL, "Irlanda"),
        BVT(CPais.BVT, "Isla Bouvet"),
        IMN(CPais.IMN, "Isla de Man"),
        CXR(CPais.CXR, "Isla de Navidad"),
        NFK(CPais.NFK, "Isla Norfolk"),
        ISL(CPais.ISL, "Islandia"),
        CYM(CPais.CYM, "Islas Caimán "),
        CCK(CPais.CCK, "Islas Cocos (Keeling)"),
        COK(CPais.COK, "Islas Cook "),
        FRO(CPais.FRO, "Islas Feroe "),
        SGS(CPais.SGS, "Georgia del sur y las islas sandwich del sur"),
        HMD(CPais.HMD, "Isla Heard e Islas McDonald"),
        FLK(CPais.FLK, "Islas Malvinas [Falkland] "),
        MNP(CPais.MNP, "Islas Marianas del Norte "),
        MHL(CPais.MHL, "Islas Marshall "),
        PCN(CPais.PCN, "Pitcairn"),
        SLB(CPais.SLB, "Islas Salomón "),
        TCA(CPais.TCA, "Islas Turcas y Caicos "),
        UMI(CPais.UMI, "Islas de Ultramar Menores de Estados Unidos "),
        VGB(CPais.VGB, "Islas Vírgenes (Británicas)"),
        VIR(CPais.VIR, "Islas Vírgenes (EE.UU.)"),
        ISR(CPais.ISR, "Israel"),
        ITA(CPais.ITA, "Italia"),
        JAM(CPais.JAM, "Jamaica"),
        JPN(CPais.JPN, "Japón"),
        JEY(CPais.JEY, "Jersey"),
        JOR(CPais.JOR, "Jordania"),
        KAZ(CPais.KAZ, "Kazajistán"),
        KEN(CPais.KEN, "Kenia"),
        KGZ(CPais.KGZ, "Kirguistán"),
        KIR(CPais.KIR, "Kiribati"),
        KWT(CPais.KWT, "Kuwait"),
        LAO(CPais.LAO, "Lao, República Democrática Popular"),
        LSO(CPais.LSO, "Lesoto"),
        LVA(CPais.LVA, "Letonia"),
        LBN(CPais.LBN, "Líbano"),
        LBR(CPais.LBR, "Liberia"),
        LBY(CPais.LBY, "Libia"),
        LIE(CPais.LIE, "Liechtenstein"),
        LTU(CPais.LTU, "Lituania"),
        LUX(CPais.LUX, "Luxemburgo"),
        MAC(CPais.MAC, "Macao"),
        MDG(CPais.MDG, "Madagascar"),
        MYS(CPais.MYS, "Malasia"),
        MWI(CPais.MWI, "Malaui"),
        MDV(CPais.MDV, "Maldivas"),
        MLI(CPais.MLI, "Malí"),
        MLT(CPais.MLT, "Malta"),
        MAR(CPais.MAR, "Marruecos"),
        MTQ(CPais.MTQ, "Martinica"),
        MUS(CPais.MUS, "Mauricio"),
        MRT(CPais.MRT, "Mauritania"),
        MYT(CPais.MYT, "Mayotte"),
        MEX(CPais.MEX, "México"),
        FSM(CPais.FSM, "Micronesia"),
        MDA(CPais.MDA, "Moldavia "),
        MCO(CPais.MCO, "Mónaco"),
        MNG(CPais.MNG, "Mongolia"),
        MNE(CPais.MNE, "Montenegro"),
        MSR(CPais.MSR, "Montserrat"),
        MOZ(CPais.MOZ, "Mozambique"),
        NAM(CPais.NAM, "Namibia"),
        NRU(CPais.NRU, "Nauru"),
        NPL(CPais.NPL, "Nepal"),
        NIC(CPais.NIC, "Nicaragua"),
        NER(CPais.NER, "Níger"),
        NGA(CPais.NGA, "Nigeria"),
        NIU(CPais.NIU, "Niue"),
        NOR(CPais.NOR, "Noruega"),
        NCL(CPais.NCL, "Nueva Caledonia"),
        NZL(CPais.NZL, "Nueva Zelanda"),
        OMN(CPais.OMN, "Omán"),
        NLD(CPais.NLD, "Países Bajos "),
        PAK(CPais.PAK, "Pakistán"),
        PLW(CPais.PLW, "Palaos"),
        PSE(CPais.PSE, "Palestina, Estado de"),
        PAN(CPais.PAN, "Panamá"),
        PNG(CPais.PNG, "Papúa Nueva Guinea"),
        PRY(CPais.PRY, "Paraguay"),
        PER(CPais.PER, "Perú"),
        PYF(CPais.PYF, "Polinesia Francesa"),
        POL(CPais.POL, "Polonia"),
        PRT(CPais.PRT, "Portugal"),
        PRI(CPais.PRI, "Puerto Rico"),
        GBR(CPais.GBR, "Reino Unido"),
        CAF(CPais.CAF, "República Centroafricana "),
        CZE(CPais.CZE, "República Checa "),
        MKD(CPais.MKD, "Macedonia"),
        COG(CPais.COG, "Congo"),
        COD(CPais.COD, "República Democrática del Congo"),
        DOM(CPais.DOM, "República Dominicana "),
        REU(CPais.REU, "Reunión"),
        RWA(CPais.RWA, "Ruanda"),
        ROU(CPais.ROU, "Rumania"),
        RUS(CPais.RUS, "Rusia"),
        ESH(CPais.ESH, "Sahara Occidental"),
        WSM(CPais.WSM, "Samoa"),
        ASM(CPais.ASM, "Samoa Americana"),
        BLM(CPais.BLM, "San Bartolomé"),
        KNA(CPais.KNA, "San Cristóbal y Nieves"),
        SMR(CPais.SMR, "San Marino"),
        MAF(CPais.MAF, "San Martín (parte francesa)"),
        SPM(CPais.SPM, "San Pedro y Miquelón"),
        VCT(CPais.VCT, "San Vicente y las Granadinas"),
        SHN(CPais.SHN, "Santa Helena, Ascensión y Tristán de Acuña"),
        LCA(CPais.LCA, "Santa Lucía"),
        STP(CPais.STP, "Santo Tomé y Príncipe"),
        SEN(CPais.SEN, "Senegal"),
        SRB(CPais.SRB, "Serbia"),
        SYC(CPais.SYC, "Seychelles"),
        SLE(CPais.SLE, "Sierra leona"),
        SGP(CPais.SGP, "Singapur"),
        SXM(CPais.SXM, "Sint Maarten (parte holandesa)"),
        SYR(CPais.SYR, "Siria,  República Árabe"),
        SOM(CPais.SOM, "Somalia"),
        LKA(CPais.LKA, "Sri Lanka"),
        SWZ(CPais.SWZ, "Suazilandia"),
        ZAF(CPais.ZAF, "Sudáfrica"),
        SDN(CPais.SDN, "Sudán"),
        SSD(CPais.SSD, "Sudán del Sur"),
        SWE(CPais.SWE, "Suecia"),
        CHE(CPais.CHE, "Suiza"),
        SUR(CPais.SUR, "Surinam"),
        SJM(CPais.SJM, "Svalbard y Jan Mayen"),
        THA(CPais.THA, "Tailandia"),
        TWN(CPais.TWN, "Taiwán (Provincia de China)"),
        TZA(CPais.TZA, "Tanzania"),
        TJK(CPais.TJK, "Tayikistán"),
        IOT(CPais.IOT, "Territorio Británico del Océano Índico"),
        ATF(CPais.ATF, "Territorios Australes Franceses "),
        TLS(CPais.TLS, "Timor-Leste"),
        TGO(CPais.TGO, "Togo"),
        TKL(CPais.TKL, "Tokelau"),
        TON(CPais.TON, "Tonga"),
        TTO(CPais.TTO, "Trinidad y Tobago"),
        TUN(CPais.TUN, "Túnez"),
        TKM(CPais.TKM, "Turkmenistán"),
        TUR(CPais.TUR, "Turquía"),
        TUV(CPais.TUV, "Tuvalu"),
        UKR(CPais.UKR, "Ucrania"),
        UGA(CPais.UGA, "Uganda"),
        URY(CPais.URY, "Uruguay"),
        UZB(CPais.UZB, "Uzbekistán"),
        VUT(CPais.VUT, "Vanuatu"),
        VAT(CPais.VAT, "Santa Sede"),
        VEN(CPais.VEN, "Venezuela"),
        VNM(CPais.VNM, "Viet Nam"),
        WLF(CPais.WLF, "Wallis y Futuna"),
        YEM(CPais.YEM, "Yemen"),
        DJI(CPais.DJI, "Yibuti"),
        ZMB(CPais.ZMB, "Zambia"),
        ZWE(CPais.ZWE, "Zimbabue"),
        /**
         * The last constant wraps CPais.ZZZ with the name "Países no declarados"; the semicolon
         * closes the constant list.
         */
        ZZZ(CPais.ZZZ, "Países no declarados");

        /**
         * The wrapped CPais constant, spelled like this constant's own name; for example,
         * PaisWrapper.MEX.getCpais() is CPais.MEX.
         */
        private final CPais cpais;
        /**
         * Display text for the country, readable only through getNombre because toString is not
         * overridden.
         */
        private final String nombre;

        /**
         * Runs once per constant when the class loads; both fields are final, so the pairing is
         * fixed from then on.
         */
        PaisWrapper(CPais cpais, String nombre) {
            this.cpais = cpais;
            this.nombre = nombre;
        }

        /**
         * There is no reverse lookup from CPais to a wrapper here. To find one, use
         * PaisWrapper.valueOf(cpais.name()), which throws IllegalArgumentException if no constant
         * has that spelling, or loop over values().
         */
        public CPais getCpais() {
            return cpais;
        }

        /**
         * Returns the Spanish name exactly as declared, including any spaces in the literal.
         */
        public String getNombre() {
            return nombre;
        }

    }

}
