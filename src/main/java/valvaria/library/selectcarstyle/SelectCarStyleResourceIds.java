/*
 * Holds fixed integer identifiers for resources, with one nested holder class per resource kind:
 * animations, attributes, booleans, colors, dimensions, drawables, view IDs, integers, layouts,
 * strings, styles and styleable entries. Each holder only declares public static final int
 * constants, and each constant carries the matching androidx resource-type annotation, so Android
 * Lint can flag a value of one kind passed where another kind is expected. Nothing changes at run
 * time and no call order applies; callers just read the constants. Values run from 1 to 2711, and
 * each holder keeps to its own band, so no value in the file is shared by two constants.
 */
package valvaria.library.selectcarstyle;

import androidx.annotation.AnimRes;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * 资源Ids
 *
 */

public final class SelectCarStyleResourceIds {

    /**
     * Styleable entries, the highest band in the file, running from 2032 (a) to 2711 (dc). Every
     * holder here follows one rule. Start at the holder's value for a, then add the letter's
     * position, where a to z count 0 to 25 and A to Z count 26 to 51. Then add 52 times the suffix
     * group: no suffix is group 0, digits 0 to 9 are groups 1 to 10, and letter suffixes a, b and
     * c are groups 11, 12 and 13. For example, Kb is 2032 + 36 + 52 × 12 = 2692.
     */
    public static final class StyleableIds {
        /**
         * A sits at position 26, so it is 2032 + 26 = 2058, one past z (2057). The source lists
         * names with uppercase first and digits before letters, which is why neighbouring lines
         * here differ by 52 rather than by 1.
         */
        @StyleableRes
        public static final int A = 2058;
        /**
         * Suffix 0 is group 1, so A0 = 2058 + 52 = 2110. Each further digit adds another 52, which
         * makes A9 = 2058 + 10 × 52 = 2578.
         */
        @StyleableRes
        public static final int A0 = 2110;
        @StyleableRes
        public static final int A1 = 2162;
        @StyleableRes
        public static final int A2 = 2214;
        @StyleableRes
        public static final int A3 = 2266;
        @StyleableRes
        public static final int A4 = 2318;
        @StyleableRes
        public static final int A5 = 2370;
        @StyleableRes
        public static final int A6 = 2422;
        @StyleableRes
        public static final int A7 = 2474;
        @StyleableRes
        public static final int A8 = 2526;
        @StyleableRes
        public static final int A9 = 2578;
        /**
         * Letter suffixes follow the digits. Aa is group 11, so it is 2032 + 26 + 11 × 52 = 2630,
         * exactly 52 above A9.
         */
        @StyleableRes
        public static final int Aa = 2630;
        /**
         * Group 12 is the last group any uppercase styleable name reaches. It ends with Zb at
         * 2707, and the lowercase-only group 13 then starts at 2708.
         */
        @StyleableRes
        public static final int Ab = 2682;
        /**
         * B is position 27, so it is 2032 + 27 = 2059. Moving one letter within the same suffix
         * group always adds exactly 1.
         */
        @StyleableRes
        public static final int B = 2059;
        @StyleableRes
        public static final int B0 = 2111;
        @StyleableRes
        public static final int B1 = 2163;
        @StyleableRes
        public static final int B2 = 2215;
        @StyleableRes
        public static final int B3 = 2267;
        @StyleableRes
        public static final int B4 = 2319;
        @StyleableRes
        public static final int B5 = 2371;
        @StyleableRes
        public static final int B6 = 2423;
        @StyleableRes
        public static final int B7 = 2475;
        @StyleableRes
        public static final int B8 = 2527;
        @StyleableRes
        public static final int B9 = 2579;
        @StyleableRes
        public static final int Ba = 2631;
        @StyleableRes
        public static final int Bb = 2683;
        @StyleableRes
        public static final int C = 2060;
        @StyleableRes
        public static final int C0 = 2112;
        @StyleableRes
        public static final int C1 = 2164;
        @StyleableRes
        public static final int C2 = 2216;
        @StyleableRes
        public static final int C3 = 2268;
        @StyleableRes
        public static final int C4 = 2320;
        @StyleableRes
        public static final int C5 = 2372;
        @StyleableRes
        public static final int C6 = 2424;
        @StyleableRes
        public static final int C7 = 2476;
        @StyleableRes
        public static final int C8 = 2528;
        @StyleableRes
        public static final int C9 = 2580;
        @StyleableRes
        public static final int Ca = 2632;
        @StyleableRes
        public static final int Cb = 2684;
        @StyleableRes
        public static final int D = 2061;
        @StyleableRes
        public static final int D0 = 2113;
        @StyleableRes
        public static final int D1 = 2165;
        @StyleableRes
        public static final int D2 = 2217;
        @StyleableRes
        public static final int D3 = 2269;
        @StyleableRes
        public static final int D4 = 2321;
        @StyleableRes
        public static final int D5 = 2373;
        @StyleableRes
        public static final int D6 = 2425;
        @StyleableRes
        public static final int D7 = 2477;
        @StyleableRes
        public static final int D8 = 2529;
        @StyleableRes
        public static final int D9 = 2581;
        @StyleableRes
        public static final int Da = 2633;
        @StyleableRes
        public static final int Db = 2685;
        @StyleableRes
        public static final int E = 2062;
        @StyleableRes
        public static final int E0 = 2114;
        @StyleableRes
        public static final int E1 = 2166;
        @StyleableRes
        public static final int E2 = 2218;
        @StyleableRes
        public static final int E3 = 2270;
        @StyleableRes
        public static final int E4 = 2322;
        @StyleableRes
        public static final int E5 = 2374;
        @StyleableRes
        public static final int E6 = 2426;
        @StyleableRes
        public static final int E7 = 2478;
        @StyleableRes
        public static final int E8 = 2530;
        @StyleableRes
        public static final int E9 = 2582;
        @StyleableRes
        public static final int Ea = 2634;
        @StyleableRes
        public static final int Eb = 2686;
        @StyleableRes
        public static final int F = 2063;
        @StyleableRes
        public static final int F0 = 2115;
        @StyleableRes
        public static final int F1 = 2167;
        @StyleableRes
        public static final int F2 = 2219;
        @StyleableRes
        public static final int F3 = 2271;
        @StyleableRes
        public static final int F4 = 2323;
        @StyleableRes
        public static final int F5 = 2375;
        @StyleableRes
        public static final int F6 = 2427;
        @StyleableRes
        public static final int F7 = 2479;
        @StyleableRes
        public static final int F8 = 2531;
        @StyleableRes
        public static final int F9 = 2583;
        @StyleableRes
        public static final int Fa = 2635;
        @StyleableRes
        public static final int Fb = 2687;
        @StyleableRes
        public static final int G = 2064;
        @StyleableRes
        public static final int G0 = 2116;
        @StyleableRes
        public static final int G1 = 2168;
        @StyleableRes
        public static final int G2 = 2220;
        @StyleableRes
        public static final int G3 = 2272;
        @StyleableRes
        public static final int G4 = 2324;
        @StyleableRes
        public static final int G5 = 2376;
        @StyleableRes
        public static final int G6 = 2428;
        @StyleableRes
        public static final int G7 = 2480;
        @StyleableRes
        public static final int G8 = 2532;
        @StyleableRes
        public static final int G9 = 2584;
        @StyleableRes
        public static final int Ga = 2636;
        @StyleableRes
        public static final int Gb = 2688;
        @StyleableRes
        public static final int H = 2065;
        @StyleableRes
        public static final int H0 = 2117;
        @StyleableRes
        public static final int H1 = 2169;
        @StyleableRes
        public static final int H2 = 2221;
        @StyleableRes
        public static final int H3 = 2273;
        @StyleableRes
        public static final int H4 = 2325;
        @StyleableRes
        public static final int H5 = 2377;
        @StyleableRes
        public static final int H6 = 2429;
        @StyleableRes
        public static final int H7 = 2481;
        @StyleableRes
        public static final int H8 = 2533;
        @StyleableRes
        public static final int H9 = 2585;
        @StyleableRes
        public static final int Ha = 2637;
        @StyleableRes
        public static final int Hb = 2689;
        @StyleableRes
        public static final int I = 2066;
        @StyleableRes
        public static final int I0 = 2118;
        @StyleableRes
        public static final int I1 = 2170;
        @StyleableRes
        public static final int I2 = 2222;
        @StyleableRes
        public static final int I3 = 2274;
        @StyleableRes
        public static final int I4 = 2326;
        @StyleableRes
        public static final int I5 = 2378;
        @StyleableRes
        public static final int I6 = 2430;
        @StyleableRes
        public static final int I7 = 2482;
        @StyleableRes
        public static final int I8 = 2534;
        @StyleableRes
        public static final int I9 = 2586;
        @StyleableRes
        public static final int Ia = 2638;
        @StyleableRes
        public static final int Ib = 2690;
        @StyleableRes
        public static final int J = 2067;
        @StyleableRes
        public static final int J0 = 2119;
        @StyleableRes
        public static final int J1 = 2171;
        @StyleableRes
        public static final int J2 = 2223;
        @StyleableRes
        public static final int J3 = 2275;
        @StyleableRes
        public static final int J4 = 2327;
        @StyleableRes
        public static final int J5 = 2379;
        @StyleableRes
        public static final int J6 = 2431;
        @StyleableRes
        public static final int J7 = 2483;
        @StyleableRes
        public static final int J8 = 2535;
        @StyleableRes
        public static final int J9 = 2587;
        @StyleableRes
        public static final int Ja = 2639;
        @StyleableRes
        public static final int Jb = 2691;
        @StyleableRes
        public static final int K = 2068;
        @StyleableRes
        public static final int K0 = 2120;
        @StyleableRes
        public static final int K1 = 2172;
        @StyleableRes
        public static final int K2 = 2224;
        @StyleableRes
        public static final int K3 = 2276;
        @StyleableRes
        public static final int K4 = 2328;
        @StyleableRes
        public static final int K5 = 2380;
        @StyleableRes
        public static final int K6 = 2432;
        @StyleableRes
        public static final int K7 = 2484;
        @StyleableRes
        public static final int K8 = 2536;
        @StyleableRes
        public static final int K9 = 2588;
        @StyleableRes
        public static final int Ka = 2640;
        @StyleableRes
        public static final int Kb = 2692;
        @StyleableRes
        public static final int L = 2069;
        @StyleableRes
        public static final int L0 = 2121;
        @StyleableRes
        public static final int L1 = 2173;
        @StyleableRes
        public static final int L2 = 2225;
        @StyleableRes
        public static final int L3 = 2277;
        @StyleableRes
        public static final int L4 = 2329;
        @StyleableRes
        public static final int L5 = 2381;
        @StyleableRes
        public static final int L6 = 2433;
        @StyleableRes
        public static final int L7 = 2485;
        @StyleableRes
        public static final int L8 = 2537;
        @StyleableRes
        public static final int L9 = 2589;
        @StyleableRes
        public static final int La = 2641;
        @StyleableRes
        public static final int Lb = 2693;
        @StyleableRes
        public static final int M = 2070;
        @StyleableRes
        public static final int M0 = 2122;
        @StyleableRes
        public static final int M1 = 2174;
        @StyleableRes
        public static final int M2 = 2226;
        @StyleableRes
        public static final int M3 = 2278;
        @StyleableRes
        public static final int M4 = 2330;
        @StyleableRes
        public static final int M5 = 2382;
        @StyleableRes
        public static final int M6 = 2434;
        @StyleableRes
        public static final int M7 = 2486;
        @StyleableRes
        public static final int M8 = 2538;
        @StyleableRes
        public static final int M9 = 2590;
        @StyleableRes
        public static final int Ma = 2642;
        @StyleableRes
        public static final int Mb = 2694;
        /**
         * N is position 39 (26 + 13), giving 2032 + 39 = 2071. Its suffixed forms repeat the 52
         * step, up to Nb = 2071 + 12 × 52 = 2695.
         */
        @StyleableRes
        public static final int N = 2071;
        @StyleableRes
        public static final int N0 = 2123;
        @StyleableRes
        public static final int N1 = 2175;
        @StyleableRes
        public static final int N2 = 2227;
        @StyleableRes
        public static final int N3 = 2279;
        @StyleableRes
        public static final int N4 = 2331;
        @StyleableRes
        public static final int N5 = 2383;
        @StyleableRes
        public static final int N6 = 2435;
        @StyleableRes
        public static final int N7 = 2487;
        @StyleableRes
        public static final int N8 = 2539;
        @StyleableRes
        public static final int N9 = 2591;
        @StyleableRes
        public static final int Na = 2643;
        @StyleableRes
        public static final int Nb = 2695;
        @StyleableRes
        public static final int O = 2072;
        @StyleableRes
        public static final int O0 = 2124;
        @StyleableRes
        public static final int O1 = 2176;
        @StyleableRes
        public static final int O2 = 2228;
        @StyleableRes
        public static final int O3 = 2280;
        @StyleableRes
        public static final int O4 = 2332;
        @StyleableRes
        public static final int O5 = 2384;
        @StyleableRes
        public static final int O6 = 2436;
        @StyleableRes
        public static final int O7 = 2488;
        @StyleableRes
        public static final int O8 = 2540;
        @StyleableRes
        public static final int O9 = 2592;
        @StyleableRes
        public static final int Oa = 2644;
        @StyleableRes
        public static final int Ob = 2696;
        @StyleableRes
        public static final int P = 2073;
        @StyleableRes
        public static final int P0 = 2125;
        @StyleableRes
        public static final int P1 = 2177;
        @StyleableRes
        public static final int P2 = 2229;
        @StyleableRes
        public static final int P3 = 2281;
        @StyleableRes
        public static final int P4 = 2333;
        @StyleableRes
        public static final int P5 = 2385;
        @StyleableRes
        public static final int P6 = 2437;
        @StyleableRes
        public static final int P7 = 2489;
        @StyleableRes
        public static final int P8 = 2541;
        @StyleableRes
        public static final int P9 = 2593;
        @StyleableRes
        public static final int Pa = 2645;
        @StyleableRes
        public static final int Pb = 2697;
        @StyleableRes
        public static final int Q = 2074;
        @StyleableRes
        public static final int Q0 = 2126;
        @StyleableRes
        public static final int Q1 = 2178;
        @StyleableRes
        public static final int Q2 = 2230;
        @StyleableRes
        public static final int Q3 = 2282;
        @StyleableRes
        public static final int Q4 = 2334;
        @StyleableRes
        public static final int Q5 = 2386;
        @StyleableRes
        public static final int Q6 = 2438;
        @StyleableRes
        public static final int Q7 = 2490;
        @StyleableRes
        public static final int Q8 = 2542;
        @StyleableRes
        public static final int Q9 = 2594;
        @StyleableRes
        public static final int Qa = 2646;
        @StyleableRes
        public static final int Qb = 2698;
        @StyleableRes
        public static final int R = 2075;
        @StyleableRes
        public static final int R0 = 2127;
        @StyleableRes
        public static final int R1 = 2179;
        @StyleableRes
        public static final int R2 = 2231;
        @StyleableRes
        public static final int R3 = 2283;
        @StyleableRes
        public static final int R4 = 2335;
        @StyleableRes
        public static final int R5 = 2387;
        @StyleableRes
        public static final int R6 = 2439;
        @StyleableRes
        public static final int R7 = 2491;
        @StyleableRes
        public static final int R8 = 2543;
        @StyleableRes
        public static final int R9 = 2595;
        @StyleableRes
        public static final int Ra = 2647;
        @StyleableRes
        public static final int Rb = 2699;
        @StyleableRes
        public static final int S = 2076;
        @StyleableRes
        public static final int S0 = 2128;
        @StyleableRes
        public static final int S1 = 2180;
        @StyleableRes
        public static final int S2 = 2232;
        @StyleableRes
        public static final int S3 = 2284;
        @StyleableRes
        public static final int S4 = 2336;
        @StyleableRes
        public static final int S5 = 2388;
        @StyleableRes
        public static final int S6 = 2440;
        @StyleableRes
        public static final int S7 = 2492;
        @StyleableRes
        public static final int S8 = 2544;
        @StyleableRes
        public static final int S9 = 2596;
        @StyleableRes
        public static final int Sa = 2648;
        @StyleableRes
        public static final int Sb = 2700;
        /**
         * T is position 45, so it is 2032 + 45 = 2077. T5 belongs to group 6, which gives 2077 + 6
         * × 52 = 2389.
         */
        @StyleableRes
        public static final int T = 2077;
        @StyleableRes
        public static final int T0 = 2129;
        @StyleableRes
        public static final int T1 = 2181;
        @StyleableRes
        public static final int T2 = 2233;
        @StyleableRes
        public static final int T3 = 2285;
        @StyleableRes
        public static final int T4 = 2337;
        @StyleableRes
        public static final int T5 = 2389;
        @StyleableRes
        public static final int T6 = 2441;
        @StyleableRes
        public static final int T7 = 2493;
        @StyleableRes
        public static final int T8 = 2545;
        @StyleableRes
        public static final int T9 = 2597;
        @StyleableRes
        public static final int Ta = 2649;
        @StyleableRes
        public static final int Tb = 2701;
        @StyleableRes
        public static final int U = 2078;
        @StyleableRes
        public static final int U0 = 2130;
        @StyleableRes
        public static final int U1 = 2182;
        @StyleableRes
        public static final int U2 = 2234;
        @StyleableRes
        public static final int U3 = 2286;
        @StyleableRes
        public static final int U4 = 2338;
        @StyleableRes
        public static final int U5 = 2390;
        @StyleableRes
        public static final int U6 = 2442;
        @StyleableRes
        public static final int U7 = 2494;
        @StyleableRes
        public static final int U8 = 2546;
        @StyleableRes
        public static final int U9 = 2598;
        @StyleableRes
        public static final int Ua = 2650;
        @StyleableRes
        public static final int Ub = 2702;
        @StyleableRes
        public static final int V = 2079;
        @StyleableRes
        public static final int V0 = 2131;
        @StyleableRes
        public static final int V1 = 2183;
        @StyleableRes
        public static final int V2 = 2235;
        @StyleableRes
        public static final int V3 = 2287;
        @StyleableRes
        public static final int V4 = 2339;
        @StyleableRes
        public static final int V5 = 2391;
        @StyleableRes
        public static final int V6 = 2443;
        @StyleableRes
        public static final int V7 = 2495;
        @StyleableRes
        public static final int V8 = 2547;
        @StyleableRes
        public static final int V9 = 2599;
        @StyleableRes
        public static final int Va = 2651;
        @StyleableRes
        public static final int Vb = 2703;
        @StyleableRes
        public static final int W = 2080;
        @StyleableRes
        public static final int W0 = 2132;
        @StyleableRes
        public static final int W1 = 2184;
        @StyleableRes
        public static final int W2 = 2236;
        @StyleableRes
        public static final int W3 = 2288;
        @StyleableRes
        public static final int W4 = 2340;
        @StyleableRes
        public static final int W5 = 2392;
        @StyleableRes
        public static final int W6 = 2444;
        @StyleableRes
        public static final int W7 = 2496;
        @StyleableRes
        public static final int W8 = 2548;
        @StyleableRes
        public static final int W9 = 2600;
        @StyleableRes
        public static final int Wa = 2652;
        @StyleableRes
        public static final int Wb = 2704;
        @StyleableRes
        public static final int X = 2081;
        @StyleableRes
        public static final int X0 = 2133;
        @StyleableRes
        public static final int X1 = 2185;
        @StyleableRes
        public static final int X2 = 2237;
        @StyleableRes
        public static final int X3 = 2289;
        @StyleableRes
        public static final int X4 = 2341;
        @StyleableRes
        public static final int X5 = 2393;
        @StyleableRes
        public static final int X6 = 2445;
        @StyleableRes
        public static final int X7 = 2497;
        @StyleableRes
        public static final int X8 = 2549;
        @StyleableRes
        public static final int X9 = 2601;
        @StyleableRes
        public static final int Xa = 2653;
        @StyleableRes
        public static final int Xb = 2705;
        @StyleableRes
        public static final int Y = 2082;
        @StyleableRes
        public static final int Y0 = 2134;
        @StyleableRes
        public static final int Y1 = 2186;
        @StyleableRes
        public static final int Y2 = 2238;
        @StyleableRes
        public static final int Y3 = 2290;
        @StyleableRes
        public static final int Y4 = 2342;
        @StyleableRes
        public static final int Y5 = 2394;
        @StyleableRes
        public static final int Y6 = 2446;
        @StyleableRes
        public static final int Y7 = 2498;
        @StyleableRes
        public static final int Y8 = 2550;
        @StyleableRes
        public static final int Y9 = 2602;
        @StyleableRes
        public static final int Ya = 2654;
        @StyleableRes
        public static final int Yb = 2706;
        /**
         * Z is the last position, 51, so 2032 + 51 = 2083 closes group 0. The next value, 2084, is
         * a0 and not an uppercase name.
         */
        @StyleableRes
        public static final int Z = 2083;
        @StyleableRes
        public static final int Z0 = 2135;
        @StyleableRes
        public static final int Z1 = 2187;
        @StyleableRes
        public static final int Z2 = 2239;
        @StyleableRes
        public static final int Z3 = 2291;
        @StyleableRes
        public static final int Z4 = 2343;
        @StyleableRes
        public static final int Z5 = 2395;
        @StyleableRes
        public static final int Z6 = 2447;
        @StyleableRes
        public static final int Z7 = 2499;
        @StyleableRes
        public static final int Z8 = 2551;
        @StyleableRes
        public static final int Z9 = 2603;
        @StyleableRes
        public static final int Za = 2655;
        /**
         * Zb = 2032 + 51 + 12 × 52 = 2707 is the highest value in group 12. Only the four group-13
         * entries lie above it.
         */
        @StyleableRes
        public static final int Zb = 2707;
        /**
         * a is the base of the styleable band and its smallest value. Every other styleable
         * constant is a fixed offset from 2032, which is one above the top style value
         * (StyleIds.k9, 2031).
         */
        @StyleableRes
        public static final int a = 2032;
        /**
         * Group 1 starts here: a0 = 2032 + 52 = 2084, the value right after Z (2083). The groups
         * therefore tile the band without overlapping.
         */
        @StyleableRes
        public static final int a0 = 2084;
        @StyleableRes
        public static final int a1 = 2136;
        @StyleableRes
        public static final int a2 = 2188;
        @StyleableRes
        public static final int a3 = 2240;
        @StyleableRes
        public static final int a4 = 2292;
        @StyleableRes
        public static final int a5 = 2344;
        @StyleableRes
        public static final int a6 = 2396;
        @StyleableRes
        public static final int a7 = 2448;
        @StyleableRes
        public static final int a8 = 2500;
        @StyleableRes
        public static final int a9 = 2552;
        @StyleableRes
        public static final int aa = 2604;
        /**
         * Lowercase ab opens group 12: 2032 + 12 × 52 = 2656, right after Za at 2655.
         */
        @StyleableRes
        public static final int ab = 2656;
        /**
         * Group 13 is partial: it holds only ac, bc, cc and dc, at 2708 to 2711. No uppercase name
         * and no lowercase name after d takes the c suffix.
         */
        @StyleableRes
        public static final int ac = 2708;
        @StyleableRes
        public static final int b = 2033;
        @StyleableRes
        public static final int b0 = 2085;
        @StyleableRes
        public static final int b1 = 2137;
        @StyleableRes
        public static final int b2 = 2189;
        @StyleableRes
        public static final int b3 = 2241;
        @StyleableRes
        public static final int b4 = 2293;
        @StyleableRes
        public static final int b5 = 2345;
        @StyleableRes
        public static final int b6 = 2397;
        @StyleableRes
        public static final int b7 = 2449;
        @StyleableRes
        public static final int b8 = 2501;
        @StyleableRes
        public static final int b9 = 2553;
        @StyleableRes
        public static final int ba = 2605;
        @StyleableRes
        public static final int bb = 2657;
        @StyleableRes
        public static final int bc = 2709;
        @StyleableRes
        public static final int c = 2034;
        @StyleableRes
        public static final int c0 = 2086;
        @StyleableRes
        public static final int c1 = 2138;
        @StyleableRes
        public static final int c2 = 2190;
        @StyleableRes
        public static final int c3 = 2242;
        @StyleableRes
        public static final int c4 = 2294;
        @StyleableRes
        public static final int c5 = 2346;
        @StyleableRes
        public static final int c6 = 2398;
        @StyleableRes
        public static final int c7 = 2450;
        @StyleableRes
        public static final int c8 = 2502;
        @StyleableRes
        public static final int c9 = 2554;
        @StyleableRes
        public static final int ca = 2606;
        @StyleableRes
        public static final int cb = 2658;
        @StyleableRes
        public static final int cc = 2710;
        @StyleableRes
        public static final int d = 2035;
        @StyleableRes
        public static final int d0 = 2087;
        @StyleableRes
        public static final int d1 = 2139;
        @StyleableRes
        public static final int d2 = 2191;
        @StyleableRes
        public static final int d3 = 2243;
        @StyleableRes
        public static final int d4 = 2295;
        @StyleableRes
        public static final int d5 = 2347;
        @StyleableRes
        public static final int d6 = 2399;
        @StyleableRes
        public static final int d7 = 2451;
        @StyleableRes
        public static final int d8 = 2503;
        @StyleableRes
        public static final int d9 = 2555;
        @StyleableRes
        public static final int da = 2607;
        @StyleableRes
        public static final int db = 2659;
        /**
         * dc = 2032 + 3 + 13 × 52 = 2711, the largest value anywhere in the file.
         */
        @StyleableRes
        public static final int dc = 2711;
        @StyleableRes
        public static final int e = 2036;
        @StyleableRes
        public static final int e0 = 2088;
        @StyleableRes
        public static final int e1 = 2140;
        @StyleableRes
        public static final int e2 = 2192;
        @StyleableRes
        public static final int e3 = 2244;
        @StyleableRes
        public static final int e4 = 2296;
        @StyleableRes
        public static final int e5 = 2348;
        @StyleableRes
        public static final int e6 = 2400;
        @StyleableRes
        public static final int e7 = 2452;
        @StyleableRes
        public static final int e8 = 2504;
        @StyleableRes
        public static final int e9 = 2556;
        @StyleableRes
        public static final int ea = 2608;
        @StyleableRes
        public static final int eb = 2660;
        @StyleableRes
        public static final int ec = 2712;
        @StyleableRes
        public static final int f = 2037;
        @StyleableRes
        public static final int f0 = 2089;
        @StyleableRes
        public static final int f1 = 2141;
        @StyleableRes
        public static final int f2 = 2193;
        @StyleableRes
        public static final int f3 = 2245;
        @StyleableRes
        public static final int f4 = 2297;
        @StyleableRes
        public static final int f5 = 2349;
        @StyleableRes
        public static final int f6 = 2401;
        @StyleableRes
        public static final int f7 = 2453;
        @StyleableRes
        public static final int f8 = 2505;
        @StyleableRes
        public static final int f9 = 2557;
        @StyleableRes
        public static final int fa = 2609;
        /**
         * fb = 2032 + 5 + 12 × 52 = 2661. From f onward, lowercase styleable names end at the b
         * suffix, because the c group holds only a to d.
         */
        @StyleableRes
        public static final int fb = 2661;
        @StyleableRes
        public static final int g = 2038;
        @StyleableRes
        public static final int g0 = 2090;
        @StyleableRes
        public static final int g1 = 2142;
        @StyleableRes
        public static final int g2 = 2194;
        @StyleableRes
        public static final int g3 = 2246;
        @StyleableRes
        public static final int g4 = 2298;
        @StyleableRes
        public static final int g5 = 2350;
        @StyleableRes
        public static final int g6 = 2402;
        @StyleableRes
        public static final int g7 = 2454;
        @StyleableRes
        public static final int g8 = 2506;
        @StyleableRes
        public static final int g9 = 2558;
        @StyleableRes
        public static final int ga = 2610;
        @StyleableRes
        public static final int gb = 2662;
        @StyleableRes
        public static final int h = 2039;
        @StyleableRes
        public static final int h0 = 2091;
        @StyleableRes
        public static final int h1 = 2143;
        @StyleableRes
        public static final int h2 = 2195;
        @StyleableRes
        public static final int h3 = 2247;
        @StyleableRes
        public static final int h4 = 2299;
        @StyleableRes
        public static final int h5 = 2351;
        @StyleableRes
        public static final int h6 = 2403;
        @StyleableRes
        public static final int h7 = 2455;
        @StyleableRes
        public static final int h8 = 2507;
        @StyleableRes
        public static final int h9 = 2559;
        @StyleableRes
        public static final int ha = 2611;
        @StyleableRes
        public static final int hb = 2663;
        @StyleableRes
        public static final int i = 2040;
        @StyleableRes
        public static final int i0 = 2092;
        @StyleableRes
        public static final int i1 = 2144;
        @StyleableRes
        public static final int i2 = 2196;
        @StyleableRes
        public static final int i3 = 2248;
        @StyleableRes
        public static final int i4 = 2300;
        @StyleableRes
        public static final int i5 = 2352;
        @StyleableRes
        public static final int i6 = 2404;
        @StyleableRes
        public static final int i7 = 2456;
        @StyleableRes
        public static final int i8 = 2508;
        @StyleableRes
        public static final int i9 = 2560;
        @StyleableRes
        public static final int ia = 2612;
        @StyleableRes
        public static final int ib = 2664;
        @StyleableRes
        public static final int j = 2041;
        @StyleableRes
        public static final int j0 = 2093;
        @StyleableRes
        public static final int j1 = 2145;
        @StyleableRes
        public static final int j2 = 2197;
        @StyleableRes
        public static final int j3 = 2249;
        @StyleableRes
        public static final int j4 = 2301;
        @StyleableRes
        public static final int j5 = 2353;
        @StyleableRes
        public static final int j6 = 2405;
        @StyleableRes
        public static final int j7 = 2457;
        @StyleableRes
        public static final int j8 = 2509;
        @StyleableRes
        public static final int j9 = 2561;
        @StyleableRes
        public static final int ja = 2613;
        @StyleableRes
        public static final int jb = 2665;
        @StyleableRes
        public static final int k = 2042;
        @StyleableRes
        public static final int k0 = 2094;
        @StyleableRes
        public static final int k1 = 2146;
        @StyleableRes
        public static final int k2 = 2198;
        @StyleableRes
        public static final int k3 = 2250;
        @StyleableRes
        public static final int k4 = 2302;
        @StyleableRes
        public static final int k5 = 2354;
        @StyleableRes
        public static final int k6 = 2406;
        @StyleableRes
        public static final int k7 = 2458;
        @StyleableRes
        public static final int k8 = 2510;
        @StyleableRes
        public static final int k9 = 2562;
        @StyleableRes
        public static final int ka = 2614;
        @StyleableRes
        public static final int kb = 2666;
        @StyleableRes
        public static final int l = 2043;
        @StyleableRes
        public static final int l0 = 2095;
        @StyleableRes
        public static final int l1 = 2147;
        @StyleableRes
        public static final int l2 = 2199;
        @StyleableRes
        public static final int l3 = 2251;
        @StyleableRes
        public static final int l4 = 2303;
        @StyleableRes
        public static final int l5 = 2355;
        @StyleableRes
        public static final int l6 = 2407;
        @StyleableRes
        public static final int l7 = 2459;
        @StyleableRes
        public static final int l8 = 2511;
        @StyleableRes
        public static final int l9 = 2563;
        @StyleableRes
        public static final int la = 2615;
        @StyleableRes
        public static final int lb = 2667;
        @StyleableRes
        public static final int m = 2044;
        @StyleableRes
        public static final int m0 = 2096;
        @StyleableRes
        public static final int m1 = 2148;
        @StyleableRes
        public static final int m2 = 2200;
        @StyleableRes
        public static final int m3 = 2252;
        @StyleableRes
        public static final int m4 = 2304;
        @StyleableRes
        public static final int m5 = 2356;
        @StyleableRes
        public static final int m6 = 2408;
        @StyleableRes
        public static final int m7 = 2460;
        @StyleableRes
        public static final int m8 = 2512;
        @StyleableRes
        public static final int m9 = 2564;
        @StyleableRes
        public static final int ma = 2616;
        @StyleableRes
        public static final int mb = 2668;
        /**
         * n is position 13, so it is 2032 + 13 = 2045. n9 is group 10, which gives 2045 + 10 × 52
         * = 2565.
         */
        @StyleableRes
        public static final int n = 2045;
        @StyleableRes
        public static final int n0 = 2097;
        @StyleableRes
        public static final int n1 = 2149;
        @StyleableRes
        public static final int n2 = 2201;
        @StyleableRes
        public static final int n3 = 2253;
        @StyleableRes
        public static final int n4 = 2305;
        @StyleableRes
        public static final int n5 = 2357;
        @StyleableRes
        public static final int n6 = 2409;
        @StyleableRes
        public static final int n7 = 2461;
        @StyleableRes
        public static final int n8 = 2513;
        @StyleableRes
        public static final int n9 = 2565;
        @StyleableRes
        public static final int na = 2617;
        @StyleableRes
        public static final int nb = 2669;
        @StyleableRes
        public static final int o = 2046;
        @StyleableRes
        public static final int o0 = 2098;
        @StyleableRes
        public static final int o1 = 2150;
        @StyleableRes
        public static final int o2 = 2202;
        @StyleableRes
        public static final int o3 = 2254;
        @StyleableRes
        public static final int o4 = 2306;
        @StyleableRes
        public static final int o5 = 2358;
        @StyleableRes
        public static final int o6 = 2410;
        @StyleableRes
        public static final int o7 = 2462;
        @StyleableRes
        public static final int o8 = 2514;
        @StyleableRes
        public static final int o9 = 2566;
        @StyleableRes
        public static final int oa = 2618;
        @StyleableRes
        public static final int ob = 2670;
        @StyleableRes
        public static final int p = 2047;
        @StyleableRes
        public static final int p0 = 2099;
        @StyleableRes
        public static final int p1 = 2151;
        @StyleableRes
        public static final int p2 = 2203;
        @StyleableRes
        public static final int p3 = 2255;
        @StyleableRes
        public static final int p4 = 2307;
        @StyleableRes
        public static final int p5 = 2359;
        @StyleableRes
        public static final int p6 = 2411;
        @StyleableRes
        public static final int p7 = 2463;
        @StyleableRes
        public static final int p8 = 2515;
        @StyleableRes
        public static final int p9 = 2567;
        @StyleableRes
        public static final int pa = 2619;
        @StyleableRes
        public static final int pb = 2671;
        @StyleableRes
        public static final int q = 2048;
        @StyleableRes
        public static final int q0 = 2100;
        @StyleableRes
        public static final int q1 = 2152;
        @StyleableRes
        public static final int q2 = 2204;
        @StyleableRes
        public static final int q3 = 2256;
        @StyleableRes
        public static final int q4 = 2308;
        @StyleableRes
        public static final int q5 = 2360;
        @StyleableRes
        public static final int q6 = 2412;
        @StyleableRes
        public static final int q7 = 2464;
        @StyleableRes
        public static final int q8 = 2516;
        @StyleableRes
        public static final int q9 = 2568;
        @StyleableRes
        public static final int qa = 2620;
        @StyleableRes
        public static final int qb = 2672;
        @StyleableRes
        public static final int r = 2049;
        @StyleableRes
        public static final int r0 = 2101;
        @StyleableRes
        public static final int r1 = 2153;
        @StyleableRes
        public static final int r2 = 2205;
        @StyleableRes
        public static final int r3 = 2257;
        @StyleableRes
        public static final int r4 = 2309;
        @StyleableRes
        public static final int r5 = 2361;
        @StyleableRes
        public static final int r6 = 2413;
        @StyleableRes
        public static final int r7 = 2465;
        @StyleableRes
        public static final int r8 = 2517;
        @StyleableRes
        public static final int r9 = 2569;
        @StyleableRes
        public static final int ra = 2621;
        @StyleableRes
        public static final int rb = 2673;
        @StyleableRes
        public static final int s = 2050;
        @StyleableRes
        public static final int s0 = 2102;
        @StyleableRes
        public static final int s1 = 2154;
        @StyleableRes
        public static final int s2 = 2206;
        @StyleableRes
        public static final int s3 = 2258;
        @StyleableRes
        public static final int s4 = 2310;
        @StyleableRes
        public static final int s5 = 2362;
        @StyleableRes
        public static final int s6 = 2414;
        @StyleableRes
        public static final int s7 = 2466;
        @StyleableRes
        public static final int s8 = 2518;
        @StyleableRes
        public static final int s9 = 2570;
        @StyleableRes
        public static final int sa = 2622;
        @StyleableRes
        public static final int sb = 2674;
        @StyleableRes
        public static final int t = 2051;
        @StyleableRes
        public static final int t0 = 2103;
        @StyleableRes
        public static final int t1 = 2155;
        @StyleableRes
        public static final int t2 = 2207;
        @StyleableRes
        public static final int t3 = 2259;
        @StyleableRes
        public static final int t4 = 2311;
        @StyleableRes
        public static final int t5 = 2363;
        @StyleableRes
        public static final int t6 = 2415;
        @StyleableRes
        public static final int t7 = 2467;
        @StyleableRes
        public static final int t8 = 2519;
        @StyleableRes
        public static final int t9 = 2571;
        @StyleableRes
        public static final int ta = 2623;
        @StyleableRes
        public static final int tb = 2675;
        @StyleableRes
        public static final int u = 2052;
        @StyleableRes
        public static final int u0 = 2104;
        @StyleableRes
        public static final int u1 = 2156;
        @StyleableRes
        public static final int u2 = 2208;
        @StyleableRes
        public static final int u3 = 2260;
        @StyleableRes
        public static final int u4 = 2312;
        @StyleableRes
        public static final int u5 = 2364;
        @StyleableRes
        public static final int u6 = 2416;
        @StyleableRes
        public static final int u7 = 2468;
        @StyleableRes
        public static final int u8 = 2520;
        @StyleableRes
        public static final int u9 = 2572;
        @StyleableRes
        public static final int ua = 2624;
        @StyleableRes
        public static final int ub = 2676;
        @StyleableRes
        public static final int v = 2053;
        @StyleableRes
        public static final int v0 = 2105;
        @StyleableRes
        public static final int v1 = 2157;
        @StyleableRes
        public static final int v2 = 2209;
        @StyleableRes
        public static final int v3 = 2261;
        @StyleableRes
        public static final int v4 = 2313;
        @StyleableRes
        public static final int v5 = 2365;
        @StyleableRes
        public static final int v6 = 2417;
        @StyleableRes
        public static final int v7 = 2469;
        @StyleableRes
        public static final int v8 = 2521;
        @StyleableRes
        public static final int v9 = 2573;
        @StyleableRes
        public static final int va = 2625;
        @StyleableRes
        public static final int vb = 2677;
        @StyleableRes
        public static final int w = 2054;
        @StyleableRes
        public static final int w0 = 2106;
        @StyleableRes
        public static final int w1 = 2158;
        @StyleableRes
        public static final int w2 = 2210;
        @StyleableRes
        public static final int w3 = 2262;
        @StyleableRes
        public static final int w4 = 2314;
        @StyleableRes
        public static final int w5 = 2366;
        @StyleableRes
        public static final int w6 = 2418;
        @StyleableRes
        public static final int w7 = 2470;
        @StyleableRes
        public static final int w8 = 2522;
        @StyleableRes
        public static final int w9 = 2574;
        @StyleableRes
        public static final int wa = 2626;
        @StyleableRes
        public static final int wb = 2678;
        @StyleableRes
        public static final int x = 2055;
        @StyleableRes
        public static final int x0 = 2107;
        @StyleableRes
        public static final int x1 = 2159;
        @StyleableRes
        public static final int x2 = 2211;
        @StyleableRes
        public static final int x3 = 2263;
        @StyleableRes
        public static final int x4 = 2315;
        @StyleableRes
        public static final int x5 = 2367;
        @StyleableRes
        public static final int x6 = 2419;
        @StyleableRes
        public static final int x7 = 2471;
        @StyleableRes
        public static final int x8 = 2523;
        @StyleableRes
        public static final int x9 = 2575;
        @StyleableRes
        public static final int xa = 2627;
        @StyleableRes
        public static final int xb = 2679;
        @StyleableRes
        public static final int y = 2056;
        @StyleableRes
        public static final int y0 = 2108;
        @StyleableRes
        public static final int y1 = 2160;
        @StyleableRes
        public static final int y2 = 2212;
        @StyleableRes
        public static final int y3 = 2264;
        @StyleableRes
        public static final int y4 = 2316;
        @StyleableRes
        public static final int y5 = 2368;
        @StyleableRes
        public static final int y6 = 2420;
        @StyleableRes
        public static final int y7 = 2472;
        @StyleableRes
        public static final int y8 = 2524;
        @StyleableRes
        public static final int y9 = 2576;
        @StyleableRes
        public static final int ya = 2628;
        @StyleableRes
        public static final int yb = 2680;
        /**
         * z is position 25, so it is 2032 + 25 = 2057. The next value, 2058, belongs to A, even
         * though A appears near the top of the source.
         */
        @StyleableRes
        public static final int z = 2057;
        @StyleableRes
        public static final int z0 = 2109;
        @StyleableRes
        public static final int z1 = 2161;
        @StyleableRes
        public static final int z2 = 2213;
        @StyleableRes
        public static final int z3 = 2265;
        @StyleableRes
        public static final int z4 = 2317;
        @StyleableRes
        public static final int z5 = 2369;
        @StyleableRes
        public static final int z6 = 2421;
        @StyleableRes
        public static final int z7 = 2473;
        @StyleableRes
        public static final int z8 = 2525;
        @StyleableRes
        public static final int z9 = 2577;
        @StyleableRes
        public static final int za = 2629;
        /**
         * zb = 2032 + 25 + 12 × 52 = 2681 is the last lowercase entry of group 12. Ab at 2682
         * continues the same group with the uppercase positions.
         */
        @StyleableRes
        public static final int zb = 2681;
    }

    /**
     * Style IDs from 1501 (a) to 2031 (k9), the band just below the styleable one. Uppercase names
     * reach digit 8, lowercase a to k reach digit 9, and l to z stop at 8, so group 10 holds only
     * a9 to k9. For example, G4 = 1501 + 32 + 5 × 52 = 1793. Because these are static final ints
     * set from literals, they are compile-time constants: javac copies each value into the classes
     * that read it, and they may be used as switch case labels.
     */
    public static final class StyleIds {
        /**
         * A = 1501 + 26 = 1527. A to Z fill 1527 to 1552, and a0 resumes the sequence at 1553.
         */
        @StyleRes
        public static final int A = 1527;
        @StyleRes
        public static final int A0 = 1579;
        @StyleRes
        public static final int A1 = 1631;
        @StyleRes
        public static final int A2 = 1683;
        @StyleRes
        public static final int A3 = 1735;
        @StyleRes
        public static final int A4 = 1787;
        @StyleRes
        public static final int A5 = 1839;
        @StyleRes
        public static final int A6 = 1891;
        @StyleRes
        public static final int A7 = 1943;
        /**
         * A8 is group 9, so it is 1527 + 9 × 52 = 1995. No uppercase style name goes past 8, so A8
         * to Z8 (1995 to 2020) end the uppercase names.
         */
        @StyleRes
        public static final int A8 = 1995;
        @StyleRes
        public static final int B = 1528;
        @StyleRes
        public static final int B0 = 1580;
        @StyleRes
        public static final int B1 = 1632;
        @StyleRes
        public static final int B2 = 1684;
        @StyleRes
        public static final int B3 = 1736;
        @StyleRes
        public static final int B4 = 1788;
        @StyleRes
        public static final int B5 = 1840;
        @StyleRes
        public static final int B6 = 1892;
        @StyleRes
        public static final int B7 = 1944;
        @StyleRes
        public static final int B8 = 1996;
        @StyleRes
        public static final int C = 1529;
        @StyleRes
        public static final int C0 = 1581;
        @StyleRes
        public static final int C1 = 1633;
        @StyleRes
        public static final int C2 = 1685;
        @StyleRes
        public static final int C3 = 1737;
        @StyleRes
        public static final int C4 = 1789;
        @StyleRes
        public static final int C5 = 1841;
        @StyleRes
        public static final int C6 = 1893;
        @StyleRes
        public static final int C7 = 1945;
        @StyleRes
        public static final int C8 = 1997;
        @StyleRes
        public static final int D = 1530;
        @StyleRes
        public static final int D0 = 1582;
        @StyleRes
        public static final int D1 = 1634;
        @StyleRes
        public static final int D2 = 1686;
        @StyleRes
        public static final int D3 = 1738;
        @StyleRes
        public static final int D4 = 1790;
        @StyleRes
        public static final int D5 = 1842;
        @StyleRes
        public static final int D6 = 1894;
        @StyleRes
        public static final int D7 = 1946;
        @StyleRes
        public static final int D8 = 1998;
        @StyleRes
        public static final int E = 1531;
        @StyleRes
        public static final int E0 = 1583;
        @StyleRes
        public static final int E1 = 1635;
        @StyleRes
        public static final int E2 = 1687;
        @StyleRes
        public static final int E3 = 1739;
        @StyleRes
        public static final int E4 = 1791;
        @StyleRes
        public static final int E5 = 1843;
        @StyleRes
        public static final int E6 = 1895;
        @StyleRes
        public static final int E7 = 1947;
        @StyleRes
        public static final int E8 = 1999;
        @StyleRes
        public static final int F = 1532;
        @StyleRes
        public static final int F0 = 1584;
        @StyleRes
        public static final int F1 = 1636;
        @StyleRes
        public static final int F2 = 1688;
        @StyleRes
        public static final int F3 = 1740;
        @StyleRes
        public static final int F4 = 1792;
        @StyleRes
        public static final int F5 = 1844;
        @StyleRes
        public static final int F6 = 1896;
        @StyleRes
        public static final int F7 = 1948;
        @StyleRes
        public static final int F8 = 2000;
        @StyleRes
        public static final int G = 1533;
        @StyleRes
        public static final int G0 = 1585;
        @StyleRes
        public static final int G1 = 1637;
        @StyleRes
        public static final int G2 = 1689;
        @StyleRes
        public static final int G3 = 1741;
        @StyleRes
        public static final int G4 = 1793;
        @StyleRes
        public static final int G5 = 1845;
        @StyleRes
        public static final int G6 = 1897;
        @StyleRes
        public static final int G7 = 1949;
        @StyleRes
        public static final int G8 = 2001;
        /**
         * H is position 33, so it is 1501 + 33 = 1534. H3 is group 4, which gives 1534 + 4 × 52 =
         * 1742.
         */
        @StyleRes
        public static final int H = 1534;
        @StyleRes
        public static final int H0 = 1586;
        @StyleRes
        public static final int H1 = 1638;
        @StyleRes
        public static final int H2 = 1690;
        @StyleRes
        public static final int H3 = 1742;
        @StyleRes
        public static final int H4 = 1794;
        @StyleRes
        public static final int H5 = 1846;
        @StyleRes
        public static final int H6 = 1898;
        @StyleRes
        public static final int H7 = 1950;
        @StyleRes
        public static final int H8 = 2002;
        @StyleRes
        public static final int I = 1535;
        @StyleRes
        public static final int I0 = 1587;
        @StyleRes
        public static final int I1 = 1639;
        @StyleRes
        public static final int I2 = 1691;
        @StyleRes
        public static final int I3 = 1743;
        @StyleRes
        public static final int I4 = 1795;
        @StyleRes
        public static final int I5 = 1847;
        @StyleRes
        public static final int I6 = 1899;
        @StyleRes
        public static final int I7 = 1951;
        @StyleRes
        public static final int I8 = 2003;
        @StyleRes
        public static final int J = 1536;
        @StyleRes
        public static final int J0 = 1588;
        @StyleRes
        public static final int J1 = 1640;
        @StyleRes
        public static final int J2 = 1692;
        @StyleRes
        public static final int J3 = 1744;
        @StyleRes
        public static final int J4 = 1796;
        @StyleRes
        public static final int J5 = 1848;
        @StyleRes
        public static final int J6 = 1900;
        @StyleRes
        public static final int J7 = 1952;
        @StyleRes
        public static final int J8 = 2004;
        @StyleRes
        public static final int K = 1537;
        @StyleRes
        public static final int K0 = 1589;
        @StyleRes
        public static final int K1 = 1641;
        @StyleRes
        public static final int K2 = 1693;
        @StyleRes
        public static final int K3 = 1745;
        @StyleRes
        public static final int K4 = 1797;
        @StyleRes
        public static final int K5 = 1849;
        @StyleRes
        public static final int K6 = 1901;
        @StyleRes
        public static final int K7 = 1953;
        @StyleRes
        public static final int K8 = 2005;
        @StyleRes
        public static final int L = 1538;
        @StyleRes
        public static final int L0 = 1590;
        @StyleRes
        public static final int L1 = 1642;
        @StyleRes
        public static final int L2 = 1694;
        @StyleRes
        public static final int L3 = 1746;
        @StyleRes
        public static final int L4 = 1798;
        @StyleRes
        public static final int L5 = 1850;
        @StyleRes
        public static final int L6 = 1902;
        @StyleRes
        public static final int L7 = 1954;
        @StyleRes
        public static final int L8 = 2006;
        @StyleRes
        public static final int M = 1539;
        @StyleRes
        public static final int M0 = 1591;
        @StyleRes
        public static final int M1 = 1643;
        @StyleRes
        public static final int M2 = 1695;
        @StyleRes
        public static final int M3 = 1747;
        @StyleRes
        public static final int M4 = 1799;
        @StyleRes
        public static final int M5 = 1851;
        @StyleRes
        public static final int M6 = 1903;
        @StyleRes
        public static final int M7 = 1955;
        @StyleRes
        public static final int M8 = 2007;
        @StyleRes
        public static final int N = 1540;
        @StyleRes
        public static final int N0 = 1592;
        @StyleRes
        public static final int N1 = 1644;
        @StyleRes
        public static final int N2 = 1696;
        @StyleRes
        public static final int N3 = 1748;
        @StyleRes
        public static final int N4 = 1800;
        @StyleRes
        public static final int N5 = 1852;
        @StyleRes
        public static final int N6 = 1904;
        @StyleRes
        public static final int N7 = 1956;
        @StyleRes
        public static final int N8 = 2008;
        @StyleRes
        public static final int O = 1541;
        @StyleRes
        public static final int O0 = 1593;
        @StyleRes
        public static final int O1 = 1645;
        @StyleRes
        public static final int O2 = 1697;
        @StyleRes
        public static final int O3 = 1749;
        @StyleRes
        public static final int O4 = 1801;
        @StyleRes
        public static final int O5 = 1853;
        @StyleRes
        public static final int O6 = 1905;
        @StyleRes
        public static final int O7 = 1957;
        @StyleRes
        public static final int O8 = 2009;
        @StyleRes
        public static final int P = 1542;
        @StyleRes
        public static final int P0 = 1594;
        @StyleRes
        public static final int P1 = 1646;
        @StyleRes
        public static final int P2 = 1698;
        @StyleRes
        public static final int P3 = 1750;
        @StyleRes
        public static final int P4 = 1802;
        @StyleRes
        public static final int P5 = 1854;
        @StyleRes
        public static final int P6 = 1906;
        @StyleRes
        public static final int P7 = 1958;
        @StyleRes
        public static final int P8 = 2010;
        @StyleRes
        public static final int Q = 1543;
        @StyleRes
        public static final int Q0 = 1595;
        @StyleRes
        public static final int Q1 = 1647;
        @StyleRes
        public static final int Q2 = 1699;
        @StyleRes
        public static final int Q3 = 1751;
        @StyleRes
        public static final int Q4 = 1803;
        @StyleRes
        public static final int Q5 = 1855;
        @StyleRes
        public static final int Q6 = 1907;
        @StyleRes
        public static final int Q7 = 1959;
        @StyleRes
        public static final int Q8 = 2011;
        @StyleRes
        public static final int R = 1544;
        @StyleRes
        public static final int R0 = 1596;
        @StyleRes
        public static final int R1 = 1648;
        @StyleRes
        public static final int R2 = 1700;
        @StyleRes
        public static final int R3 = 1752;
        @StyleRes
        public static final int R4 = 1804;
        @StyleRes
        public static final int R5 = 1856;
        @StyleRes
        public static final int R6 = 1908;
        @StyleRes
        public static final int R7 = 1960;
        @StyleRes
        public static final int R8 = 2012;
        @StyleRes
        public static final int S = 1545;
        @StyleRes
        public static final int S0 = 1597;
        @StyleRes
        public static final int S1 = 1649;
        @StyleRes
        public static final int S2 = 1701;
        @StyleRes
        public static final int S3 = 1753;
        @StyleRes
        public static final int S4 = 1805;
        @StyleRes
        public static final int S5 = 1857;
        @StyleRes
        public static final int S6 = 1909;
        @StyleRes
        public static final int S7 = 1961;
        @StyleRes
        public static final int S8 = 2013;
        @StyleRes
        public static final int T = 1546;
        @StyleRes
        public static final int T0 = 1598;
        @StyleRes
        public static final int T1 = 1650;
        @StyleRes
        public static final int T2 = 1702;
        @StyleRes
        public static final int T3 = 1754;
        @StyleRes
        public static final int T4 = 1806;
        @StyleRes
        public static final int T5 = 1858;
        @StyleRes
        public static final int T6 = 1910;
        @StyleRes
        public static final int T7 = 1962;
        @StyleRes
        public static final int T8 = 2014;
        @StyleRes
        public static final int U = 1547;
        @StyleRes
        public static final int U0 = 1599;
        @StyleRes
        public static final int U1 = 1651;
        @StyleRes
        public static final int U2 = 1703;
        @StyleRes
        public static final int U3 = 1755;
        @StyleRes
        public static final int U4 = 1807;
        @StyleRes
        public static final int U5 = 1859;
        @StyleRes
        public static final int U6 = 1911;
        @StyleRes
        public static final int U7 = 1963;
        @StyleRes
        public static final int U8 = 2015;
        @StyleRes
        public static final int V = 1548;
        @StyleRes
        public static final int V0 = 1600;
        @StyleRes
        public static final int V1 = 1652;
        @StyleRes
        public static final int V2 = 1704;
        @StyleRes
        public static final int V3 = 1756;
        @StyleRes
        public static final int V4 = 1808;
        @StyleRes
        public static final int V5 = 1860;
        @StyleRes
        public static final int V6 = 1912;
        @StyleRes
        public static final int V7 = 1964;
        @StyleRes
        public static final int V8 = 2016;
        @StyleRes
        public static final int W = 1549;
        @StyleRes
        public static final int W0 = 1601;
        @StyleRes
        public static final int W1 = 1653;
        @StyleRes
        public static final int W2 = 1705;
        @StyleRes
        public static final int W3 = 1757;
        @StyleRes
        public static final int W4 = 1809;
        @StyleRes
        public static final int W5 = 1861;
        @StyleRes
        public static final int W6 = 1913;
        @StyleRes
        public static final int W7 = 1965;
        @StyleRes
        public static final int W8 = 2017;
        @StyleRes
        public static final int X = 1550;
        @StyleRes
        public static final int X0 = 1602;
        @StyleRes
        public static final int X1 = 1654;
        @StyleRes
        public static final int X2 = 1706;
        @StyleRes
        public static final int X3 = 1758;
        @StyleRes
        public static final int X4 = 1810;
        @StyleRes
        public static final int X5 = 1862;
        @StyleRes
        public static final int X6 = 1914;
        @StyleRes
        public static final int X7 = 1966;
        @StyleRes
        public static final int X8 = 2018;
        @StyleRes
        public static final int Y = 1551;
        @StyleRes
        public static final int Y0 = 1603;
        @StyleRes
        public static final int Y1 = 1655;
        @StyleRes
        public static final int Y2 = 1707;
        @StyleRes
        public static final int Y3 = 1759;
        @StyleRes
        public static final int Y4 = 1811;
        @StyleRes
        public static final int Y5 = 1863;
        @StyleRes
        public static final int Y6 = 1915;
        @StyleRes
        public static final int Y7 = 1967;
        @StyleRes
        public static final int Y8 = 2019;
        @StyleRes
        public static final int Z = 1552;
        @StyleRes
        public static final int Z0 = 1604;
        @StyleRes
        public static final int Z1 = 1656;
        @StyleRes
        public static final int Z2 = 1708;
        @StyleRes
        public static final int Z3 = 1760;
        @StyleRes
        public static final int Z4 = 1812;
        @StyleRes
        public static final int Z5 = 1864;
        @StyleRes
        public static final int Z6 = 1916;
        @StyleRes
        public static final int Z7 = 1968;
        /**
         * Z8 = 1501 + 51 + 9 × 52 = 2020. The next value, 2021, is a9, the start of the partial
         * last group.
         */
        @StyleRes
        public static final int Z8 = 2020;
        /**
         * a is the base of the style band and its smallest value. It is one above the highest
         * string value (StringIds.e0, 1500).
         */
        @StyleRes
        public static final int a = 1501;
        @StyleRes
        public static final int a0 = 1553;
        @StyleRes
        public static final int a1 = 1605;
        @StyleRes
        public static final int a2 = 1657;
        @StyleRes
        public static final int a3 = 1709;
        @StyleRes
        public static final int a4 = 1761;
        @StyleRes
        public static final int a5 = 1813;
        @StyleRes
        public static final int a6 = 1865;
        @StyleRes
        public static final int a7 = 1917;
        @StyleRes
        public static final int a8 = 1969;
        /**
         * a9 = 1501 + 10 × 52 = 2021. Only lowercase a to k have a 9 form, so group 10 spans 2021
         * to 2031.
         */
        @StyleRes
        public static final int a9 = 2021;
        @StyleRes
        public static final int b = 1502;
        @StyleRes
        public static final int b0 = 1554;
        @StyleRes
        public static final int b1 = 1606;
        @StyleRes
        public static final int b2 = 1658;
        @StyleRes
        public static final int b3 = 1710;
        @StyleRes
        public static final int b4 = 1762;
        @StyleRes
        public static final int b5 = 1814;
        @StyleRes
        public static final int b6 = 1866;
        @StyleRes
        public static final int b7 = 1918;
        @StyleRes
        public static final int b8 = 1970;
        @StyleRes
        public static final int b9 = 2022;
        @StyleRes
        public static final int c = 1503;
        @StyleRes
        public static final int c0 = 1555;
        @StyleRes
        public static final int c1 = 1607;
        @StyleRes
        public static final int c2 = 1659;
        @StyleRes
        public static final int c3 = 1711;
        @StyleRes
        public static final int c4 = 1763;
        @StyleRes
        public static final int c5 = 1815;
        @StyleRes
        public static final int c6 = 1867;
        @StyleRes
        public static final int c7 = 1919;
        @StyleRes
        public static final int c8 = 1971;
        @StyleRes
        public static final int c9 = 2023;
        @StyleRes
        public static final int d = 1504;
        @StyleRes
        public static final int d0 = 1556;
        @StyleRes
        public static final int d1 = 1608;
        @StyleRes
        public static final int d2 = 1660;
        @StyleRes
        public static final int d3 = 1712;
        @StyleRes
        public static final int d4 = 1764;
        @StyleRes
        public static final int d5 = 1816;
        @StyleRes
        public static final int d6 = 1868;
        @StyleRes
        public static final int d7 = 1920;
        @StyleRes
        public static final int d8 = 1972;
        @StyleRes
        public static final int d9 = 2024;
        @StyleRes
        public static final int e = 1505;
        @StyleRes
        public static final int e0 = 1557;
        @StyleRes
        public static final int e1 = 1609;
        @StyleRes
        public static final int e2 = 1661;
        @StyleRes
        public static final int e3 = 1713;
        @StyleRes
        public static final int e4 = 1765;
        @StyleRes
        public static final int e5 = 1817;
        @StyleRes
        public static final int e6 = 1869;
        @StyleRes
        public static final int e7 = 1921;
        @StyleRes
        public static final int e8 = 1973;
        @StyleRes
        public static final int e9 = 2025;
        @StyleRes
        public static final int f = 1506;
        @StyleRes
        public static final int f0 = 1558;
        @StyleRes
        public static final int f1 = 1610;
        @StyleRes
        public static final int f2 = 1662;
        @StyleRes
        public static final int f3 = 1714;
        @StyleRes
        public static final int f4 = 1766;
        @StyleRes
        public static final int f5 = 1818;
        @StyleRes
        public static final int f6 = 1870;
        @StyleRes
        public static final int f7 = 1922;
        @StyleRes
        public static final int f8 = 1974;
        @StyleRes
        public static final int f9 = 2026;
        @StyleRes
        public static final int g = 1507;
        @StyleRes
        public static final int g0 = 1559;
        @StyleRes
        public static final int g1 = 1611;
        @StyleRes
        public static final int g2 = 1663;
        @StyleRes
        public static final int g3 = 1715;
        @StyleRes
        public static final int g4 = 1767;
        @StyleRes
        public static final int g5 = 1819;
        @StyleRes
        public static final int g6 = 1871;
        @StyleRes
        public static final int g7 = 1923;
        @StyleRes
        public static final int g8 = 1975;
        @StyleRes
        public static final int g9 = 2027;
        @StyleRes
        public static final int h = 1508;
        @StyleRes
        public static final int h0 = 1560;
        @StyleRes
        public static final int h1 = 1612;
        @StyleRes
        public static final int h2 = 1664;
        @StyleRes
        public static final int h3 = 1716;
        @StyleRes
        public static final int h4 = 1768;
        @StyleRes
        public static final int h5 = 1820;
        @StyleRes
        public static final int h6 = 1872;
        @StyleRes
        public static final int h7 = 1924;
        @StyleRes
        public static final int h8 = 1976;
        @StyleRes
        public static final int h9 = 2028;
        @StyleRes
        public static final int i = 1509;
        @StyleRes
        public static final int i0 = 1561;
        @StyleRes
        public static final int i1 = 1613;
        @StyleRes
        public static final int i2 = 1665;
        @StyleRes
        public static final int i3 = 1717;
        @StyleRes
        public static final int i4 = 1769;
        @StyleRes
        public static final int i5 = 1821;
        @StyleRes
        public static final int i6 = 1873;
        @StyleRes
        public static final int i7 = 1925;
        @StyleRes
        public static final int i8 = 1977;
        @StyleRes
        public static final int i9 = 2029;
        @StyleRes
        public static final int j = 1510;
        @StyleRes
        public static final int j0 = 1562;
        @StyleRes
        public static final int j1 = 1614;
        @StyleRes
        public static final int j2 = 1666;
        @StyleRes
        public static final int j3 = 1718;
        @StyleRes
        public static final int j4 = 1770;
        @StyleRes
        public static final int j5 = 1822;
        @StyleRes
        public static final int j6 = 1874;
        @StyleRes
        public static final int j7 = 1926;
        @StyleRes
        public static final int j8 = 1978;
        @StyleRes
        public static final int j9 = 2030;
        @StyleRes
        public static final int k = 1511;
        @StyleRes
        public static final int k0 = 1563;
        @StyleRes
        public static final int k1 = 1615;
        @StyleRes
        public static final int k2 = 1667;
        @StyleRes
        public static final int k3 = 1719;
        @StyleRes
        public static final int k4 = 1771;
        @StyleRes
        public static final int k5 = 1823;
        @StyleRes
        public static final int k6 = 1875;
        @StyleRes
        public static final int k7 = 1927;
        @StyleRes
        public static final int k8 = 1979;
        /**
         * k9 = 1501 + 10 + 10 × 52 = 2031, the top of the style band. StyleableIds.a continues at
         * 2032.
         */
        @StyleRes
        public static final int k9 = 2031;
        /**
         * l is position 11, so it is 1501 + 11 = 1512. From l onward, lowercase style names stop
         * at 8, matching the end of group 10 after k9.
         */
        @StyleRes
        public static final int l = 1512;
        @StyleRes
        public static final int l0 = 1564;
        @StyleRes
        public static final int l1 = 1616;
        @StyleRes
        public static final int l2 = 1668;
        @StyleRes
        public static final int l3 = 1720;
        @StyleRes
        public static final int l4 = 1772;
        @StyleRes
        public static final int l5 = 1824;
        @StyleRes
        public static final int l6 = 1876;
        @StyleRes
        public static final int l7 = 1928;
        @StyleRes
        public static final int l8 = 1980;
        @StyleRes
        public static final int m = 1513;
        @StyleRes
        public static final int m0 = 1565;
        @StyleRes
        public static final int m1 = 1617;
        @StyleRes
        public static final int m2 = 1669;
        @StyleRes
        public static final int m3 = 1721;
        @StyleRes
        public static final int m4 = 1773;
        @StyleRes
        public static final int m5 = 1825;
        @StyleRes
        public static final int m6 = 1877;
        @StyleRes
        public static final int m7 = 1929;
        @StyleRes
        public static final int m8 = 1981;
        @StyleRes
        public static final int n = 1514;
        @StyleRes
        public static final int n0 = 1566;
        @StyleRes
        public static final int n1 = 1618;
        @StyleRes
        public static final int n2 = 1670;
        @StyleRes
        public static final int n3 = 1722;
        @StyleRes
        public static final int n4 = 1774;
        @StyleRes
        public static final int n5 = 1826;
        @StyleRes
        public static final int n6 = 1878;
        @StyleRes
        public static final int n7 = 1930;
        @StyleRes
        public static final int n8 = 1982;
        @StyleRes
        public static final int o = 1515;
        @StyleRes
        public static final int o0 = 1567;
        @StyleRes
        public static final int o1 = 1619;
        @StyleRes
        public static final int o2 = 1671;
        @StyleRes
        public static final int o3 = 1723;
        @StyleRes
        public static final int o4 = 1775;
        @StyleRes
        public static final int o5 = 1827;
        @StyleRes
        public static final int o6 = 1879;
        @StyleRes
        public static final int o7 = 1931;
        @StyleRes
        public static final int o8 = 1983;
        @StyleRes
        public static final int p = 1516;
        @StyleRes
        public static final int p0 = 1568;
        @StyleRes
        public static final int p1 = 1620;
        @StyleRes
        public static final int p2 = 1672;
        @StyleRes
        public static final int p3 = 1724;
        @StyleRes
        public static final int p4 = 1776;
        @StyleRes
        public static final int p5 = 1828;
        @StyleRes
        public static final int p6 = 1880;
        @StyleRes
        public static final int p7 = 1932;
        @StyleRes
        public static final int p8 = 1984;
        @StyleRes
        public static final int q = 1517;
        @StyleRes
        public static final int q0 = 1569;
        @StyleRes
        public static final int q1 = 1621;
        @StyleRes
        public static final int q2 = 1673;
        @StyleRes
        public static final int q3 = 1725;
        @StyleRes
        public static final int q4 = 1777;
        @StyleRes
        public static final int q5 = 1829;
        @StyleRes
        public static final int q6 = 1881;
        @StyleRes
        public static final int q7 = 1933;
        @StyleRes
        public static final int q8 = 1985;
        @StyleRes
        public static final int r = 1518;
        @StyleRes
        public static final int r0 = 1570;
        @StyleRes
        public static final int r1 = 1622;
        @StyleRes
        public static final int r2 = 1674;
        @StyleRes
        public static final int r3 = 1726;
        @StyleRes
        public static final int r4 = 1778;
        @StyleRes
        public static final int r5 = 1830;
        @StyleRes
        public static final int r6 = 1882;
        @StyleRes
        public static final int r7 = 1934;
        @StyleRes
        public static final int r8 = 1986;
        @StyleRes
        public static final int s = 1519;
        @StyleRes
        public static final int s0 = 1571;
        @StyleRes
        public static final int s1 = 1623;
        @StyleRes
        public static final int s2 = 1675;
        @StyleRes
        public static final int s3 = 1727;
        @StyleRes
        public static final int s4 = 1779;
        @StyleRes
        public static final int s5 = 1831;
        @StyleRes
        public static final int s6 = 1883;
        @StyleRes
        public static final int s7 = 1935;
        /**
         * s8 = 1519 + 9 × 52 = 1987. It falls inside group 9, which runs from a8 (1969) to Z8
         * (2020).
         */
        @StyleRes
        public static final int s8 = 1987;
        @StyleRes
        public static final int t = 1520;
        @StyleRes
        public static final int t0 = 1572;
        @StyleRes
        public static final int t1 = 1624;
        @StyleRes
        public static final int t2 = 1676;
        @StyleRes
        public static final int t3 = 1728;
        @StyleRes
        public static final int t4 = 1780;
        @StyleRes
        public static final int t5 = 1832;
        @StyleRes
        public static final int t6 = 1884;
        @StyleRes
        public static final int t7 = 1936;
        @StyleRes
        public static final int t8 = 1988;
        @StyleRes
        public static final int u = 1521;
        @StyleRes
        public static final int u0 = 1573;
        @StyleRes
        public static final int u1 = 1625;
        @StyleRes
        public static final int u2 = 1677;
        @StyleRes
        public static final int u3 = 1729;
        @StyleRes
        public static final int u4 = 1781;
        @StyleRes
        public static final int u5 = 1833;
        @StyleRes
        public static final int u6 = 1885;
        @StyleRes
        public static final int u7 = 1937;
        @StyleRes
        public static final int u8 = 1989;
        @StyleRes
        public static final int v = 1522;
        @StyleRes
        public static final int v0 = 1574;
        @StyleRes
        public static final int v1 = 1626;
        @StyleRes
        public static final int v2 = 1678;
        @StyleRes
        public static final int v3 = 1730;
        @StyleRes
        public static final int v4 = 1782;
        @StyleRes
        public static final int v5 = 1834;
        @StyleRes
        public static final int v6 = 1886;
        @StyleRes
        public static final int v7 = 1938;
        @StyleRes
        public static final int v8 = 1990;
        @StyleRes
        public static final int w = 1523;
        @StyleRes
        public static final int w0 = 1575;
        @StyleRes
        public static final int w1 = 1627;
        @StyleRes
        public static final int w2 = 1679;
        @StyleRes
        public static final int w3 = 1731;
        @StyleRes
        public static final int w4 = 1783;
        @StyleRes
        public static final int w5 = 1835;
        @StyleRes
        public static final int w6 = 1887;
        @StyleRes
        public static final int w7 = 1939;
        @StyleRes
        public static final int w8 = 1991;
        @StyleRes
        public static final int x = 1524;
        @StyleRes
        public static final int x0 = 1576;
        @StyleRes
        public static final int x1 = 1628;
        @StyleRes
        public static final int x2 = 1680;
        @StyleRes
        public static final int x3 = 1732;
        @StyleRes
        public static final int x4 = 1784;
        @StyleRes
        public static final int x5 = 1836;
        @StyleRes
        public static final int x6 = 1888;
        @StyleRes
        public static final int x7 = 1940;
        @StyleRes
        public static final int x8 = 1992;
        @StyleRes
        public static final int y = 1525;
        @StyleRes
        public static final int y0 = 1577;
        @StyleRes
        public static final int y1 = 1629;
        @StyleRes
        public static final int y2 = 1681;
        @StyleRes
        public static final int y3 = 1733;
        @StyleRes
        public static final int y4 = 1785;
        @StyleRes
        public static final int y5 = 1837;
        @StyleRes
        public static final int y6 = 1889;
        @StyleRes
        public static final int y7 = 1941;
        @StyleRes
        public static final int y8 = 1993;
        @StyleRes
        public static final int z = 1526;
        @StyleRes
        public static final int z0 = 1578;
        @StyleRes
        public static final int z1 = 1630;
        @StyleRes
        public static final int z2 = 1682;
        @StyleRes
        public static final int z3 = 1734;
        @StyleRes
        public static final int z4 = 1786;
        @StyleRes
        public static final int z5 = 1838;
        @StyleRes
        public static final int z6 = 1890;
        @StyleRes
        public static final int z7 = 1942;
        /**
         * z8 = 1501 + 25 + 9 × 52 = 1994, one below A8 (1995).
         */
        @StyleRes
        public static final int z8 = 1994;
    }

    public static final class StringIds {
        /**
         * A = 1444 + 26 = 1470, immediately after z at 1469.
         */
        @StringRes
        public static final int A = 1470;
        @StringRes
        public static final int B = 1471;
        @StringRes
        public static final int C = 1472;
        @StringRes
        public static final int D = 1473;
        @StringRes
        public static final int E = 1474;
        @StringRes
        public static final int F = 1475;
        @StringRes
        public static final int G = 1476;
        @StringRes
        public static final int H = 1477;
        @StringRes
        public static final int I = 1478;
        @StringRes
        public static final int J = 1479;
        @StringRes
        public static final int K = 1480;
        @StringRes
        public static final int L = 1481;
        @StringRes
        public static final int M = 1482;
        @StringRes
        public static final int N = 1483;
        @StringRes
        public static final int O = 1484;
        @StringRes
        public static final int P = 1485;
        @StringRes
        public static final int Q = 1486;
        @StringRes
        public static final int R = 1487;
        @StringRes
        public static final int S = 1488;
        @StringRes
        public static final int T = 1489;
        @StringRes
        public static final int U = 1490;
        @StringRes
        public static final int V = 1491;
        @StringRes
        public static final int W = 1492;
        @StringRes
        public static final int X = 1493;
        @StringRes
        public static final int Y = 1494;
        /**
         * Z = 1444 + 51 = 1495 closes group 0, and a0 follows at 1496.
         */
        @StringRes
        public static final int Z = 1495;
        /**
         * a is the lowest string value, one above the highest layout value (LayoutIds.w0, 1443).
         */
        @StringRes
        public static final int a = 1444;
        /**
         * a0 = 1444 + 52 = 1496. The suffix-0 group here has only a0 to e0.
         */
        @StringRes
        public static final int a0 = 1496;
        @StringRes
        public static final int b = 1445;
        @StringRes
        public static final int b0 = 1497;
        @StringRes
        public static final int c = 1446;
        @StringRes
        public static final int c0 = 1498;
        @StringRes
        public static final int d = 1447;
        @StringRes
        public static final int d0 = 1499;
        @StringRes
        public static final int e = 1448;
        /**
         * e0 = 1444 + 4 + 52 = 1500, the top of the string band. StyleIds.a starts at 1501.
         */
        @StringRes
        public static final int e0 = 1500;
        @StringRes
        public static final int f = 1449;
        @StringRes
        public static final int g = 1450;
        @StringRes
        public static final int h = 1451;
        @StringRes
        public static final int i = 1452;
        @StringRes
        public static final int j = 1453;
        @StringRes
        public static final int k = 1454;
        @StringRes
        public static final int l = 1455;
        @StringRes
        public static final int m = 1456;
        @StringRes
        public static final int n = 1457;
        @StringRes
        public static final int o = 1458;
        @StringRes
        public static final int p = 1459;
        @StringRes
        public static final int q = 1460;
        @StringRes
        public static final int r = 1461;
        @StringRes
        public static final int s = 1462;
        @StringRes
        public static final int t = 1463;
        @StringRes
        public static final int u = 1464;
        @StringRes
        public static final int v = 1465;
        @StringRes
        public static final int w = 1466;
        @StringRes
        public static final int x = 1467;
        @StringRes
        public static final int y = 1468;
        /**
         * z = 1444 + 25 = 1469, so all letter-only string names fall between 1444 and 1495.
         */
        @StringRes
        public static final int z = 1469;
    }

    public static final class LayoutIds {
        /**
         * A = 1369 + 26 = 1395. Source order puts A first, even though a (1369) is the smallest
         * layout value.
         */
        @LayoutRes
        public static final int A = 1395;
        @LayoutRes
        public static final int B = 1396;
        @LayoutRes
        public static final int C = 1397;
        @LayoutRes
        public static final int D = 1398;
        @LayoutRes
        public static final int E = 1399;
        @LayoutRes
        public static final int F = 1400;
        @LayoutRes
        public static final int G = 1401;
        @LayoutRes
        public static final int H = 1402;
        @LayoutRes
        public static final int I = 1403;
        @LayoutRes
        public static final int J = 1404;
        @LayoutRes
        public static final int K = 1405;
        @LayoutRes
        public static final int L = 1406;
        @LayoutRes
        public static final int M = 1407;
        @LayoutRes
        public static final int N = 1408;
        @LayoutRes
        public static final int O = 1409;
        @LayoutRes
        public static final int P = 1410;
        @LayoutRes
        public static final int Q = 1411;
        @LayoutRes
        public static final int R = 1412;
        @LayoutRes
        public static final int S = 1413;
        @LayoutRes
        public static final int T = 1414;
        @LayoutRes
        public static final int U = 1415;
        @LayoutRes
        public static final int V = 1416;
        @LayoutRes
        public static final int W = 1417;
        @LayoutRes
        public static final int X = 1418;
        @LayoutRes
        public static final int Y = 1419;
        /**
         * Z = 1369 + 51 = 1420, and a0 follows at 1421.
         */
        @LayoutRes
        public static final int Z = 1420;
        /**
         * a is the base of the layout band, one above IntegerIds.o (1368).
         */
        @LayoutRes
        public static final int a = 1369;
        @LayoutRes
        public static final int a0 = 1421;
        @LayoutRes
        public static final int b = 1370;
        @LayoutRes
        public static final int b0 = 1422;
        @LayoutRes
        public static final int c = 1371;
        @LayoutRes
        public static final int c0 = 1423;
        @LayoutRes
        public static final int d = 1372;
        @LayoutRes
        public static final int d0 = 1424;
        @LayoutRes
        public static final int e = 1373;
        @LayoutRes
        public static final int e0 = 1425;
        @LayoutRes
        public static final int f = 1374;
        @LayoutRes
        public static final int f0 = 1426;
        @LayoutRes
        public static final int g = 1375;
        @LayoutRes
        public static final int g0 = 1427;
        @LayoutRes
        public static final int h = 1376;
        @LayoutRes
        public static final int h0 = 1428;
        @LayoutRes
        public static final int i = 1377;
        @LayoutRes
        public static final int i0 = 1429;
        @LayoutRes
        public static final int j = 1378;
        @LayoutRes
        public static final int j0 = 1430;
        @LayoutRes
        public static final int k = 1379;
        @LayoutRes
        public static final int k0 = 1431;
        @LayoutRes
        public static final int l = 1380;
        @LayoutRes
        public static final int l0 = 1432;
        @LayoutRes
        public static final int m = 1381;
        @LayoutRes
        public static final int m0 = 1433;
        @LayoutRes
        public static final int n = 1382;
        @LayoutRes
        public static final int n0 = 1434;
        @LayoutRes
        public static final int o = 1383;
        @LayoutRes
        public static final int o0 = 1435;
        @LayoutRes
        public static final int p = 1384;
        @LayoutRes
        public static final int p0 = 1436;
        @LayoutRes
        public static final int q = 1385;
        /**
         * q0 = 1369 + 16 + 52 = 1437. It sits in the group-1 run from a0 (1421) to w0 (1443).
         */
        @LayoutRes
        public static final int q0 = 1437;
        @LayoutRes
        public static final int r = 1386;
        @LayoutRes
        public static final int r0 = 1438;
        @LayoutRes
        public static final int s = 1387;
        @LayoutRes
        public static final int s0 = 1439;
        @LayoutRes
        public static final int t = 1388;
        @LayoutRes
        public static final int t0 = 1440;
        @LayoutRes
        public static final int u = 1389;
        @LayoutRes
        public static final int u0 = 1441;
        @LayoutRes
        public static final int v = 1390;
        @LayoutRes
        public static final int v0 = 1442;
        @LayoutRes
        public static final int w = 1391;
        /**
         * w0 = 1369 + 22 + 52 = 1443, the top of the layout band. StringIds.a begins at 1444.
         */
        @LayoutRes
        public static final int w0 = 1443;
        /**
         * From x onward only the bare letters exist in this holder: x, y and z are 1392, 1393 and
         * 1394.
         */
        @LayoutRes
        public static final int x = 1392;
        @LayoutRes
        public static final int y = 1393;
        @LayoutRes
        public static final int z = 1394;
    }

    /**
     * Integer resource IDs a to o only: one group of 15 consecutive values from 1354 to 1368, with
     * no uppercase or suffixed names.
     */
    public static final class IntegerIds {
        /**
         * a = 1354, one above ViewIds.U2 (1353), the top of the view band.
         */
        @IntegerRes
        public static final int a = 1354;
        @IntegerRes
        public static final int b = 1355;
        @IntegerRes
        public static final int c = 1356;
        @IntegerRes
        public static final int d = 1357;
        @IntegerRes
        public static final int e = 1358;
        @IntegerRes
        public static final int f = 1359;
        @IntegerRes
        public static final int g = 1360;
        @IntegerRes
        public static final int h = 1361;
        @IntegerRes
        public static final int i = 1362;
        @IntegerRes
        public static final int j = 1363;
        @IntegerRes
        public static final int k = 1364;
        @IntegerRes
        public static final int l = 1365;
        @IntegerRes
        public static final int m = 1366;
        @IntegerRes
        public static final int n = 1367;
        /**
         * o = 1354 + 14 = 1368, the highest integer value, directly below LayoutIds.a (1369).
         */
        @IntegerRes
        public static final int o = 1368;
    }

    public static final class ViewIds {
        /**
         * A = 1151 + 26 = 1177. The uppercase no-suffix names run from 1177 to 1202.
         */
        @IdRes
        public static final int A = 1177;
        @IdRes
        public static final int A0 = 1229;
        @IdRes
        public static final int A1 = 1281;
        /**
         * A2 = 1151 + 26 + 3 × 52 = 1333. In the suffix-2 group, uppercase names go only from A to
         * U.
         */
        @IdRes
        public static final int A2 = 1333;
        @IdRes
        public static final int B = 1178;
        @IdRes
        public static final int B0 = 1230;
        @IdRes
        public static final int B1 = 1282;
        @IdRes
        public static final int B2 = 1334;
        @IdRes
        public static final int C = 1179;
        @IdRes
        public static final int C0 = 1231;
        @IdRes
        public static final int C1 = 1283;
        @IdRes
        public static final int C2 = 1335;
        @IdRes
        public static final int D = 1180;
        @IdRes
        public static final int D0 = 1232;
        @IdRes
        public static final int D1 = 1284;
        @IdRes
        public static final int D2 = 1336;
        @IdRes
        public static final int E = 1181;
        @IdRes
        public static final int E0 = 1233;
        @IdRes
        public static final int E1 = 1285;
        @IdRes
        public static final int E2 = 1337;
        @IdRes
        public static final int F = 1182;
        @IdRes
        public static final int F0 = 1234;
        @IdRes
        public static final int F1 = 1286;
        @IdRes
        public static final int F2 = 1338;
        @IdRes
        public static final int G = 1183;
        @IdRes
        public static final int G0 = 1235;
        @IdRes
        public static final int G1 = 1287;
        @IdRes
        public static final int G2 = 1339;
        @IdRes
        public static final int H = 1184;
        @IdRes
        public static final int H0 = 1236;
        @IdRes
        public static final int H1 = 1288;
        @IdRes
        public static final int H2 = 1340;
        @IdRes
        public static final int I = 1185;
        @IdRes
        public static final int I0 = 1237;
        @IdRes
        public static final int I1 = 1289;
        @IdRes
        public static final int I2 = 1341;
        @IdRes
        public static final int J = 1186;
        @IdRes
        public static final int J0 = 1238;
        @IdRes
        public static final int J1 = 1290;
        @IdRes
        public static final int J2 = 1342;
        @IdRes
        public static final int K = 1187;
        @IdRes
        public static final int K0 = 1239;
        @IdRes
        public static final int K1 = 1291;
        @IdRes
        public static final int K2 = 1343;
        @IdRes
        public static final int L = 1188;
        @IdRes
        public static final int L0 = 1240;
        @IdRes
        public static final int L1 = 1292;
        @IdRes
        public static final int L2 = 1344;
        @IdRes
        public static final int M = 1189;
        @IdRes
        public static final int M0 = 1241;
        @IdRes
        public static final int M1 = 1293;
        @IdRes
        public static final int M2 = 1345;
        @IdRes
        public static final int N = 1190;
        @IdRes
        public static final int N0 = 1242;
        @IdRes
        public static final int N1 = 1294;
        @IdRes
        public static final int N2 = 1346;
        @IdRes
        public static final int O = 1191;
        @IdRes
        public static final int O0 = 1243;
        @IdRes
        public static final int O1 = 1295;
        @IdRes
        public static final int O2 = 1347;
        @IdRes
        public static final int P = 1192;
        @IdRes
        public static final int P0 = 1244;
        @IdRes
        public static final int P1 = 1296;
        @IdRes
        public static final int P2 = 1348;
        @IdRes
        public static final int Q = 1193;
        @IdRes
        public static final int Q0 = 1245;
        @IdRes
        public static final int Q1 = 1297;
        @IdRes
        public static final int Q2 = 1349;
        @IdRes
        public static final int R = 1194;
        @IdRes
        public static final int R0 = 1246;
        @IdRes
        public static final int R1 = 1298;
        @IdRes
        public static final int R2 = 1350;
        @IdRes
        public static final int S = 1195;
        @IdRes
        public static final int S0 = 1247;
        @IdRes
        public static final int S1 = 1299;
        @IdRes
        public static final int S2 = 1351;
        @IdRes
        public static final int T = 1196;
        @IdRes
        public static final int T0 = 1248;
        @IdRes
        public static final int T1 = 1300;
        @IdRes
        public static final int T2 = 1352;
        @IdRes
        public static final int U = 1197;
        @IdRes
        public static final int U0 = 1249;
        @IdRes
        public static final int U1 = 1301;
        /**
         * U2 = 1151 + 46 + 3 × 52 = 1353, the largest view ID. IntegerIds.a begins at 1354.
         */
        @IdRes
        public static final int U2 = 1353;
        /**
         * V to Z stop at suffix 1: V, V0 and V1 are 1198, 1250 and 1302.
         */
        @IdRes
        public static final int V = 1198;
        @IdRes
        public static final int V0 = 1250;
        @IdRes
        public static final int V1 = 1302;
        @IdRes
        public static final int W = 1199;
        @IdRes
        public static final int W0 = 1251;
        @IdRes
        public static final int W1 = 1303;
        @IdRes
        public static final int X = 1200;
        @IdRes
        public static final int X0 = 1252;
        @IdRes
        public static final int X1 = 1304;
        @IdRes
        public static final int Y = 1201;
        @IdRes
        public static final int Y0 = 1253;
        @IdRes
        public static final int Y1 = 1305;
        @IdRes
        public static final int Z = 1202;
        @IdRes
        public static final int Z0 = 1254;
        /**
         * Z1 = 1151 + 51 + 2 × 52 = 1306, and a2 follows at 1307.
         */
        @IdRes
        public static final int Z1 = 1306;
        /**
         * a is the base of the view band, one above DrawableIds.x1 (1150).
         */
        @IdRes
        public static final int a = 1151;
        @IdRes
        public static final int a0 = 1203;
        @IdRes
        public static final int a1 = 1255;
        /**
         * a2 = 1151 + 3 × 52 = 1307. Every lowercase letter has a suffix-2 form, up to z2.
         */
        @IdRes
        public static final int a2 = 1307;
        @IdRes
        public static final int b = 1152;
        @IdRes
        public static final int b0 = 1204;
        @IdRes
        public static final int b1 = 1256;
        @IdRes
        public static final int b2 = 1308;
        @IdRes
        public static final int c = 1153;
        @IdRes
        public static final int c0 = 1205;
        @IdRes
        public static final int c1 = 1257;
        @IdRes
        public static final int c2 = 1309;
        @IdRes
        public static final int d = 1154;
        @IdRes
        public static final int d0 = 1206;
        @IdRes
        public static final int d1 = 1258;
        @IdRes
        public static final int d2 = 1310;
        @IdRes
        public static final int e = 1155;
        @IdRes
        public static final int e0 = 1207;
        @IdRes
        public static final int e1 = 1259;
        @IdRes
        public static final int e2 = 1311;
        @IdRes
        public static final int f = 1156;
        @IdRes
        public static final int f0 = 1208;
        @IdRes
        public static final int f1 = 1260;
        @IdRes
        public static final int f2 = 1312;
        @IdRes
        public static final int g = 1157;
        @IdRes
        public static final int g0 = 1209;
        @IdRes
        public static final int g1 = 1261;
        @IdRes
        public static final int g2 = 1313;
        @IdRes
        public static final int h = 1158;
        @IdRes
        public static final int h0 = 1210;
        @IdRes
        public static final int h1 = 1262;
        @IdRes
        public static final int h2 = 1314;
        @IdRes
        public static final int i = 1159;
        @IdRes
        public static final int i0 = 1211;
        @IdRes
        public static final int i1 = 1263;
        @IdRes
        public static final int i2 = 1315;
        @IdRes
        public static final int j = 1160;
        @IdRes
        public static final int j0 = 1212;
        @IdRes
        public static final int j1 = 1264;
        @IdRes
        public static final int j2 = 1316;
        @IdRes
        public static final int k = 1161;
        @IdRes
        public static final int k0 = 1213;
        @IdRes
        public static final int k1 = 1265;
        @IdRes
        public static final int k2 = 1317;
        @IdRes
        public static final int l = 1162;
        @IdRes
        public static final int l0 = 1214;
        @IdRes
        public static final int l1 = 1266;
        @IdRes
        public static final int l2 = 1318;
        @IdRes
        public static final int m = 1163;
        @IdRes
        public static final int m0 = 1215;
        @IdRes
        public static final int m1 = 1267;
        @IdRes
        public static final int m2 = 1319;
        @IdRes
        public static final int n = 1164;
        @IdRes
        public static final int n0 = 1216;
        @IdRes
        public static final int n1 = 1268;
        @IdRes
        public static final int n2 = 1320;
        @IdRes
        public static final int o = 1165;
        @IdRes
        public static final int o0 = 1217;
        @IdRes
        public static final int o1 = 1269;
        @IdRes
        public static final int o2 = 1321;
        @IdRes
        public static final int p = 1166;
        @IdRes
        public static final int p0 = 1218;
        @IdRes
        public static final int p1 = 1270;
        @IdRes
        public static final int p2 = 1322;
        @IdRes
        public static final int q = 1167;
        @IdRes
        public static final int q0 = 1219;
        @IdRes
        public static final int q1 = 1271;
        @IdRes
        public static final int q2 = 1323;
        @IdRes
        public static final int r = 1168;
        @IdRes
        public static final int r0 = 1220;
        @IdRes
        public static final int r1 = 1272;
        @IdRes
        public static final int r2 = 1324;
        @IdRes
        public static final int s = 1169;
        @IdRes
        public static final int s0 = 1221;
        @IdRes
        public static final int s1 = 1273;
        @IdRes
        public static final int s2 = 1325;
        @IdRes
        public static final int t = 1170;
        @IdRes
        public static final int t0 = 1222;
        @IdRes
        public static final int t1 = 1274;
        @IdRes
        public static final int t2 = 1326;
        @IdRes
        public static final int u = 1171;
        @IdRes
        public static final int u0 = 1223;
        @IdRes
        public static final int u1 = 1275;
        @IdRes
        public static final int u2 = 1327;
        @IdRes
        public static final int v = 1172;
        @IdRes
        public static final int v0 = 1224;
        @IdRes
        public static final int v1 = 1276;
        @IdRes
        public static final int v2 = 1328;
        @IdRes
        public static final int w = 1173;
        @IdRes
        public static final int w0 = 1225;
        @IdRes
        public static final int w1 = 1277;
        @IdRes
        public static final int w2 = 1329;
        @IdRes
        public static final int x = 1174;
        @IdRes
        public static final int x0 = 1226;
        @IdRes
        public static final int x1 = 1278;
        @IdRes
        public static final int x2 = 1330;
        @IdRes
        public static final int y = 1175;
        @IdRes
        public static final int y0 = 1227;
        @IdRes
        public static final int y1 = 1279;
        @IdRes
        public static final int y2 = 1331;
        @IdRes
        public static final int z = 1176;
        @IdRes
        public static final int z0 = 1228;
        @IdRes
        public static final int z1 = 1280;
        /**
         * z2 = 1151 + 25 + 3 × 52 = 1332, directly followed by A2 at 1333.
         */
        @IdRes
        public static final int z2 = 1332;
    }

    /**
     * Drawable IDs from 1023 (a) to 1150 (x1). The no-suffix and suffix-0 groups are full, and the
     * suffix-1 group holds only lowercase a1 to x1. For example, K0 = 1023 + 36 + 52 = 1111.
     */
    public static final class DrawableIds {
        /**
         * A = 1023 + 26 = 1049.
         */
        @DrawableRes
        public static final int A = 1049;
        /**
         * A0 = 1049 + 52 = 1101. Uppercase drawable names stop at suffix 0, so Z0 (1126) is the
         * last uppercase drawable.
         */
        @DrawableRes
        public static final int A0 = 1101;
        @DrawableRes
        public static final int B = 1050;
        @DrawableRes
        public static final int B0 = 1102;
        @DrawableRes
        public static final int C = 1051;
        @DrawableRes
        public static final int C0 = 1103;
        @DrawableRes
        public static final int D = 1052;
        @DrawableRes
        public static final int D0 = 1104;
        @DrawableRes
        public static final int E = 1053;
        @DrawableRes
        public static final int E0 = 1105;
        @DrawableRes
        public static final int F = 1054;
        @DrawableRes
        public static final int F0 = 1106;
        @DrawableRes
        public static final int G = 1055;
        @DrawableRes
        public static final int G0 = 1107;
        @DrawableRes
        public static final int H = 1056;
        @DrawableRes
        public static final int H0 = 1108;
        @DrawableRes
        public static final int I = 1057;
        @DrawableRes
        public static final int I0 = 1109;
        @DrawableRes
        public static final int J = 1058;
        @DrawableRes
        public static final int J0 = 1110;
        @DrawableRes
        public static final int K = 1059;
        @DrawableRes
        public static final int K0 = 1111;
        @DrawableRes
        public static final int L = 1060;
        @DrawableRes
        public static final int L0 = 1112;
        @DrawableRes
        public static final int M = 1061;
        @DrawableRes
        public static final int M0 = 1113;
        @DrawableRes
        public static final int N = 1062;
        @DrawableRes
        public static final int N0 = 1114;
        @DrawableRes
        public static final int O = 1063;
        @DrawableRes
        public static final int O0 = 1115;
        @DrawableRes
        public static final int P = 1064;
        @DrawableRes
        public static final int P0 = 1116;
        @DrawableRes
        public static final int Q = 1065;
        @DrawableRes
        public static final int Q0 = 1117;
        @DrawableRes
        public static final int R = 1066;
        @DrawableRes
        public static final int R0 = 1118;
        @DrawableRes
        public static final int S = 1067;
        @DrawableRes
        public static final int S0 = 1119;
        @DrawableRes
        public static final int T = 1068;
        @DrawableRes
        public static final int T0 = 1120;
        @DrawableRes
        public static final int U = 1069;
        @DrawableRes
        public static final int U0 = 1121;
        @DrawableRes
        public static final int V = 1070;
        @DrawableRes
        public static final int V0 = 1122;
        @DrawableRes
        public static final int W = 1071;
        @DrawableRes
        public static final int W0 = 1123;
        @DrawableRes
        public static final int X = 1072;
        @DrawableRes
        public static final int X0 = 1124;
        @DrawableRes
        public static final int Y = 1073;
        @DrawableRes
        public static final int Y0 = 1125;
        @DrawableRes
        public static final int Z = 1074;
        @DrawableRes
        public static final int Z0 = 1126;
        /**
         * a is the base of the drawable band, one above DimenIds.l3 (1022).
         */
        @DrawableRes
        public static final int a = 1023;
        @DrawableRes
        public static final int a0 = 1075;
        /**
         * a1 = 1023 + 2 × 52 = 1127, right after Z0 at 1126.
         */
        @DrawableRes
        public static final int a1 = 1127;
        @DrawableRes
        public static final int b = 1024;
        @DrawableRes
        public static final int b0 = 1076;
        @DrawableRes
        public static final int b1 = 1128;
        @DrawableRes
        public static final int c = 1025;
        @DrawableRes
        public static final int c0 = 1077;
        @DrawableRes
        public static final int c1 = 1129;
        @DrawableRes
        public static final int d = 1026;
        @DrawableRes
        public static final int d0 = 1078;
        @DrawableRes
        public static final int d1 = 1130;
        @DrawableRes
        public static final int e = 1027;
        @DrawableRes
        public static final int e0 = 1079;
        @DrawableRes
        public static final int e1 = 1131;
        @DrawableRes
        public static final int f = 1028;
        @DrawableRes
        public static final int f0 = 1080;
        @DrawableRes
        public static final int f1 = 1132;
        @DrawableRes
        public static final int g = 1029;
        @DrawableRes
        public static final int g0 = 1081;
        @DrawableRes
        public static final int g1 = 1133;
        @DrawableRes
        public static final int h = 1030;
        @DrawableRes
        public static final int h0 = 1082;
        @DrawableRes
        public static final int h1 = 1134;
        @DrawableRes
        public static final int i = 1031;
        @DrawableRes
        public static final int i0 = 1083;
        @DrawableRes
        public static final int i1 = 1135;
        @DrawableRes
        public static final int j = 1032;
        @DrawableRes
        public static final int j0 = 1084;
        @DrawableRes
        public static final int j1 = 1136;
        @DrawableRes
        public static final int k = 1033;
        @DrawableRes
        public static final int k0 = 1085;
        @DrawableRes
        public static final int k1 = 1137;
        @DrawableRes
        public static final int l = 1034;
        @DrawableRes
        public static final int l0 = 1086;
        @DrawableRes
        public static final int l1 = 1138;
        @DrawableRes
        public static final int m = 1035;
        @DrawableRes
        public static final int m0 = 1087;
        @DrawableRes
        public static final int m1 = 1139;
        @DrawableRes
        public static final int n = 1036;
        @DrawableRes
        public static final int n0 = 1088;
        @DrawableRes
        public static final int n1 = 1140;
        @DrawableRes
        public static final int o = 1037;
        @DrawableRes
        public static final int o0 = 1089;
        @DrawableRes
        public static final int o1 = 1141;
        @DrawableRes
        public static final int p = 1038;
        @DrawableRes
        public static final int p0 = 1090;
        @DrawableRes
        public static final int p1 = 1142;
        @DrawableRes
        public static final int q = 1039;
        @DrawableRes
        public static final int q0 = 1091;
        @DrawableRes
        public static final int q1 = 1143;
        @DrawableRes
        public static final int r = 1040;
        @DrawableRes
        public static final int r0 = 1092;
        @DrawableRes
        public static final int r1 = 1144;
        @DrawableRes
        public static final int s = 1041;
        @DrawableRes
        public static final int s0 = 1093;
        @DrawableRes
        public static final int s1 = 1145;
        @DrawableRes
        public static final int t = 1042;
        @DrawableRes
        public static final int t0 = 1094;
        @DrawableRes
        public static final int t1 = 1146;
        @DrawableRes
        public static final int u = 1043;
        @DrawableRes
        public static final int u0 = 1095;
        @DrawableRes
        public static final int u1 = 1147;
        @DrawableRes
        public static final int v = 1044;
        @DrawableRes
        public static final int v0 = 1096;
        @DrawableRes
        public static final int v1 = 1148;
        @DrawableRes
        public static final int w = 1045;
        @DrawableRes
        public static final int w0 = 1097;
        @DrawableRes
        public static final int w1 = 1149;
        @DrawableRes
        public static final int x = 1046;
        @DrawableRes
        public static final int x0 = 1098;
        /**
         * x1 = 1023 + 23 + 2 × 52 = 1150, the top of the drawable band.
         */
        @DrawableRes
        public static final int x1 = 1150;
        /**
         * y and z have no suffix-1 form: y and y0 are 1047 and 1099, and z and z0 are 1048 and
         * 1100.
         */
        @DrawableRes
        public static final int y = 1047;
        @DrawableRes
        public static final int y0 = 1099;
        @DrawableRes
        public static final int z = 1048;
        @DrawableRes
        public static final int z0 = 1100;
    }

    public static final class DimenIds {
        /**
         * A = 803 + 26 = 829.
         */
        @DimenRes
        public static final int A = 829;
        @DimenRes
        public static final int A0 = 881;
        @DimenRes
        public static final int A1 = 933;
        /**
         * A2 = 803 + 26 + 3 × 52 = 985.
         */
        @DimenRes
        public static final int A2 = 985;
        @DimenRes
        public static final int B = 830;
        @DimenRes
        public static final int B0 = 882;
        @DimenRes
        public static final int B1 = 934;
        @DimenRes
        public static final int B2 = 986;
        @DimenRes
        public static final int C = 831;
        @DimenRes
        public static final int C0 = 883;
        @DimenRes
        public static final int C1 = 935;
        @DimenRes
        public static final int C2 = 987;
        @DimenRes
        public static final int D = 832;
        @DimenRes
        public static final int D0 = 884;
        @DimenRes
        public static final int D1 = 936;
        @DimenRes
        public static final int D2 = 988;
        @DimenRes
        public static final int E = 833;
        @DimenRes
        public static final int E0 = 885;
        @DimenRes
        public static final int E1 = 937;
        @DimenRes
        public static final int E2 = 989;
        @DimenRes
        public static final int F = 834;
        @DimenRes
        public static final int F0 = 886;
        @DimenRes
        public static final int F1 = 938;
        @DimenRes
        public static final int F2 = 990;
        @DimenRes
        public static final int G = 835;
        @DimenRes
        public static final int G0 = 887;
        @DimenRes
        public static final int G1 = 939;
        @DimenRes
        public static final int G2 = 991;
        @DimenRes
        public static final int H = 836;
        @DimenRes
        public static final int H0 = 888;
        @DimenRes
        public static final int H1 = 940;
        @DimenRes
        public static final int H2 = 992;
        @DimenRes
        public static final int I = 837;
        @DimenRes
        public static final int I0 = 889;
        @DimenRes
        public static final int I1 = 941;
        @DimenRes
        public static final int I2 = 993;
        @DimenRes
        public static final int J = 838;
        @DimenRes
        public static final int J0 = 890;
        @DimenRes
        public static final int J1 = 942;
        @DimenRes
        public static final int J2 = 994;
        @DimenRes
        public static final int K = 839;
        @DimenRes
        public static final int K0 = 891;
        @DimenRes
        public static final int K1 = 943;
        @DimenRes
        public static final int K2 = 995;
        @DimenRes
        public static final int L = 840;
        @DimenRes
        public static final int L0 = 892;
        @DimenRes
        public static final int L1 = 944;
        @DimenRes
        public static final int L2 = 996;
        @DimenRes
        public static final int M = 841;
        @DimenRes
        public static final int M0 = 893;
        @DimenRes
        public static final int M1 = 945;
        @DimenRes
        public static final int M2 = 997;
        @DimenRes
        public static final int N = 842;
        @DimenRes
        public static final int N0 = 894;
        @DimenRes
        public static final int N1 = 946;
        @DimenRes
        public static final int N2 = 998;
        @DimenRes
        public static final int O = 843;
        @DimenRes
        public static final int O0 = 895;
        @DimenRes
        public static final int O1 = 947;
        @DimenRes
        public static final int O2 = 999;
        @DimenRes
        public static final int P = 844;
        @DimenRes
        public static final int P0 = 896;
        @DimenRes
        public static final int P1 = 948;
        /**
         * P is position 41, so P2 = 803 + 41 + 3 × 52 = 1000.
         */
        @DimenRes
        public static final int P2 = 1000;
        @DimenRes
        public static final int Q = 845;
        @DimenRes
        public static final int Q0 = 897;
        @DimenRes
        public static final int Q1 = 949;
        @DimenRes
        public static final int Q2 = 1001;
        @DimenRes
        public static final int R = 846;
        @DimenRes
        public static final int R0 = 898;
        @DimenRes
        public static final int R1 = 950;
        @DimenRes
        public static final int R2 = 1002;
        @DimenRes
        public static final int S = 847;
        @DimenRes
        public static final int S0 = 899;
        @DimenRes
        public static final int S1 = 951;
        @DimenRes
        public static final int S2 = 1003;
        @DimenRes
        public static final int T = 848;
        @DimenRes
        public static final int T0 = 900;
        @DimenRes
        public static final int T1 = 952;
        @DimenRes
        public static final int T2 = 1004;
        @DimenRes
        public static final int U = 849;
        @DimenRes
        public static final int U0 = 901;
        @DimenRes
        public static final int U1 = 953;
        @DimenRes
        public static final int U2 = 1005;
        @DimenRes
        public static final int V = 850;
        @DimenRes
        public static final int V0 = 902;
        @DimenRes
        public static final int V1 = 954;
        @DimenRes
        public static final int V2 = 1006;
        @DimenRes
        public static final int W = 851;
        @DimenRes
        public static final int W0 = 903;
        @DimenRes
        public static final int W1 = 955;
        @DimenRes
        public static final int W2 = 1007;
        @DimenRes
        public static final int X = 852;
        @DimenRes
        public static final int X0 = 904;
        @DimenRes
        public static final int X1 = 956;
        @DimenRes
        public static final int X2 = 1008;
        @DimenRes
        public static final int Y = 853;
        @DimenRes
        public static final int Y0 = 905;
        @DimenRes
        public static final int Y1 = 957;
        @DimenRes
        public static final int Y2 = 1009;
        @DimenRes
        public static final int Z = 854;
        @DimenRes
        public static final int Z0 = 906;
        @DimenRes
        public static final int Z1 = 958;
        /**
         * Z2 = 803 + 51 + 3 × 52 = 1010, and a3 at 1011 opens the partial last group.
         */
        @DimenRes
        public static final int Z2 = 1010;
        /**
         * a is the base of the dimension band, one above ColorIds.N4 (802).
         */
        @DimenRes
        public static final int a = 803;
        @DimenRes
        public static final int a0 = 855;
        @DimenRes
        public static final int a1 = 907;
        @DimenRes
        public static final int a2 = 959;
        /**
         * a3 = 803 + 4 × 52 = 1011. Only a3 to l3 exist in this group.
         */
        @DimenRes
        public static final int a3 = 1011;
        @DimenRes
        public static final int b = 804;
        @DimenRes
        public static final int b0 = 856;
        @DimenRes
        public static final int b1 = 908;
        @DimenRes
        public static final int b2 = 960;
        @DimenRes
        public static final int b3 = 1012;
        @DimenRes
        public static final int c = 805;
        @DimenRes
        public static final int c0 = 857;
        @DimenRes
        public static final int c1 = 909;
        @DimenRes
        public static final int c2 = 961;
        @DimenRes
        public static final int c3 = 1013;
        @DimenRes
        public static final int d = 806;
        @DimenRes
        public static final int d0 = 858;
        @DimenRes
        public static final int d1 = 910;
        @DimenRes
        public static final int d2 = 962;
        @DimenRes
        public static final int d3 = 1014;
        @DimenRes
        public static final int e = 807;
        @DimenRes
        public static final int e0 = 859;
        @DimenRes
        public static final int e1 = 911;
        @DimenRes
        public static final int e2 = 963;
        @DimenRes
        public static final int e3 = 1015;
        @DimenRes
        public static final int f = 808;
        @DimenRes
        public static final int f0 = 860;
        @DimenRes
        public static final int f1 = 912;
        @DimenRes
        public static final int f2 = 964;
        @DimenRes
        public static final int f3 = 1016;
        @DimenRes
        public static final int g = 809;
        @DimenRes
        public static final int g0 = 861;
        @DimenRes
        public static final int g1 = 913;
        @DimenRes
        public static final int g2 = 965;
        @DimenRes
        public static final int g3 = 1017;
        @DimenRes
        public static final int h = 810;
        @DimenRes
        public static final int h0 = 862;
        @DimenRes
        public static final int h1 = 914;
        @DimenRes
        public static final int h2 = 966;
        @DimenRes
        public static final int h3 = 1018;
        @DimenRes
        public static final int i = 811;
        @DimenRes
        public static final int i0 = 863;
        @DimenRes
        public static final int i1 = 915;
        @DimenRes
        public static final int i2 = 967;
        @DimenRes
        public static final int i3 = 1019;
        @DimenRes
        public static final int j = 812;
        @DimenRes
        public static final int j0 = 864;
        @DimenRes
        public static final int j1 = 916;
        @DimenRes
        public static final int j2 = 968;
        @DimenRes
        public static final int j3 = 1020;
        @DimenRes
        public static final int k = 813;
        @DimenRes
        public static final int k0 = 865;
        @DimenRes
        public static final int k1 = 917;
        @DimenRes
        public static final int k2 = 969;
        @DimenRes
        public static final int k3 = 1021;
        @DimenRes
        public static final int l = 814;
        @DimenRes
        public static final int l0 = 866;
        @DimenRes
        public static final int l1 = 918;
        @DimenRes
        public static final int l2 = 970;
        /**
         * l3 = 803 + 11 + 4 × 52 = 1022, the top of the dimension band. DrawableIds.a follows at
         * 1023.
         */
        @DimenRes
        public static final int l3 = 1022;
        /**
         * m to z stop at suffix 2: m, m0, m1 and m2 are 815, 867, 919 and 971.
         */
        @DimenRes
        public static final int m = 815;
        @DimenRes
        public static final int m0 = 867;
        @DimenRes
        public static final int m1 = 919;
        @DimenRes
        public static final int m2 = 971;
        @DimenRes
        public static final int n = 816;
        @DimenRes
        public static final int n0 = 868;
        @DimenRes
        public static final int n1 = 920;
        @DimenRes
        public static final int n2 = 972;
        @DimenRes
        public static final int o = 817;
        @DimenRes
        public static final int o0 = 869;
        @DimenRes
        public static final int o1 = 921;
        @DimenRes
        public static final int o2 = 973;
        @DimenRes
        public static final int p = 818;
        @DimenRes
        public static final int p0 = 870;
        @DimenRes
        public static final int p1 = 922;
        @DimenRes
        public static final int p2 = 974;
        @DimenRes
        public static final int q = 819;
        @DimenRes
        public static final int q0 = 871;
        @DimenRes
        public static final int q1 = 923;
        @DimenRes
        public static final int q2 = 975;
        @DimenRes
        public static final int r = 820;
        @DimenRes
        public static final int r0 = 872;
        @DimenRes
        public static final int r1 = 924;
        @DimenRes
        public static final int r2 = 976;
        @DimenRes
        public static final int s = 821;
        @DimenRes
        public static final int s0 = 873;
        @DimenRes
        public static final int s1 = 925;
        @DimenRes
        public static final int s2 = 977;
        @DimenRes
        public static final int t = 822;
        @DimenRes
        public static final int t0 = 874;
        @DimenRes
        public static final int t1 = 926;
        @DimenRes
        public static final int t2 = 978;
        @DimenRes
        public static final int u = 823;
        @DimenRes
        public static final int u0 = 875;
        @DimenRes
        public static final int u1 = 927;
        @DimenRes
        public static final int u2 = 979;
        @DimenRes
        public static final int v = 824;
        @DimenRes
        public static final int v0 = 876;
        @DimenRes
        public static final int v1 = 928;
        @DimenRes
        public static final int v2 = 980;
        @DimenRes
        public static final int w = 825;
        @DimenRes
        public static final int w0 = 877;
        @DimenRes
        public static final int w1 = 929;
        @DimenRes
        public static final int w2 = 981;
        @DimenRes
        public static final int x = 826;
        @DimenRes
        public static final int x0 = 878;
        @DimenRes
        public static final int x1 = 930;
        @DimenRes
        public static final int x2 = 982;
        @DimenRes
        public static final int y = 827;
        @DimenRes
        public static final int y0 = 879;
        @DimenRes
        public static final int y1 = 931;
        @DimenRes
        public static final int y2 = 983;
        @DimenRes
        public static final int z = 828;
        @DimenRes
        public static final int z0 = 880;
        @DimenRes
        public static final int z1 = 932;
        @DimenRes
        public static final int z2 = 984;
    }

    /**
     * Color IDs from 503 (a) to 802 (N4). The no-suffix group and the groups for suffixes 0 to 3
     * are full. The suffix-4 group holds lowercase a4 to z4 (763 to 788) and uppercase A4 to N4
     * (789 to 802).
     */
    public static final class ColorIds {
        /**
         * A = 503 + 26 = 529.
         */
        @ColorRes
        public static final int A = 529;
        @ColorRes
        public static final int A0 = 581;
        @ColorRes
        public static final int A1 = 633;
        @ColorRes
        public static final int A2 = 685;
        @ColorRes
        public static final int A3 = 737;
        /**
         * A4 = 529 + 5 × 52 = 789.
         */
        @ColorRes
        public static final int A4 = 789;
        @ColorRes
        public static final int B = 530;
        @ColorRes
        public static final int B0 = 582;
        @ColorRes
        public static final int B1 = 634;
        @ColorRes
        public static final int B2 = 686;
        @ColorRes
        public static final int B3 = 738;
        @ColorRes
        public static final int B4 = 790;
        @ColorRes
        public static final int C = 531;
        @ColorRes
        public static final int C0 = 583;
        @ColorRes
        public static final int C1 = 635;
        @ColorRes
        public static final int C2 = 687;
        @ColorRes
        public static final int C3 = 739;
        @ColorRes
        public static final int C4 = 791;
        @ColorRes
        public static final int D = 532;
        @ColorRes
        public static final int D0 = 584;
        @ColorRes
        public static final int D1 = 636;
        @ColorRes
        public static final int D2 = 688;
        @ColorRes
        public static final int D3 = 740;
        @ColorRes
        public static final int D4 = 792;
        @ColorRes
        public static final int E = 533;
        @ColorRes
        public static final int E0 = 585;
        @ColorRes
        public static final int E1 = 637;
        @ColorRes
        public static final int E2 = 689;
        @ColorRes
        public static final int E3 = 741;
        @ColorRes
        public static final int E4 = 793;
        @ColorRes
        public static final int F = 534;
        @ColorRes
        public static final int F0 = 586;
        @ColorRes
        public static final int F1 = 638;
        @ColorRes
        public static final int F2 = 690;
        @ColorRes
        public static final int F3 = 742;
        @ColorRes
        public static final int F4 = 794;
        @ColorRes
        public static final int G = 535;
        @ColorRes
        public static final int G0 = 587;
        @ColorRes
        public static final int G1 = 639;
        @ColorRes
        public static final int G2 = 691;
        @ColorRes
        public static final int G3 = 743;
        @ColorRes
        public static final int G4 = 795;
        @ColorRes
        public static final int H = 536;
        @ColorRes
        public static final int H0 = 588;
        @ColorRes
        public static final int H1 = 640;
        @ColorRes
        public static final int H2 = 692;
        @ColorRes
        public static final int H3 = 744;
        @ColorRes
        public static final int H4 = 796;
        @ColorRes
        public static final int I = 537;
        @ColorRes
        public static final int I0 = 589;
        @ColorRes
        public static final int I1 = 641;
        @ColorRes
        public static final int I2 = 693;
        @ColorRes
        public static final int I3 = 745;
        @ColorRes
        public static final int I4 = 797;
        @ColorRes
        public static final int J = 538;
        @ColorRes
        public static final int J0 = 590;
        @ColorRes
        public static final int J1 = 642;
        @ColorRes
        public static final int J2 = 694;
        @ColorRes
        public static final int J3 = 746;
        @ColorRes
        public static final int J4 = 798;
        @ColorRes
        public static final int K = 539;
        @ColorRes
        public static final int K0 = 591;
        @ColorRes
        public static final int K1 = 643;
        @ColorRes
        public static final int K2 = 695;
        @ColorRes
        public static final int K3 = 747;
        @ColorRes
        public static final int K4 = 799;
        @ColorRes
        public static final int L = 540;
        @ColorRes
        public static final int L0 = 592;
        @ColorRes
        public static final int L1 = 644;
        @ColorRes
        public static final int L2 = 696;
        @ColorRes
        public static final int L3 = 748;
        @ColorRes
        public static final int L4 = 800;
        @ColorRes
        public static final int M = 541;
        @ColorRes
        public static final int M0 = 593;
        @ColorRes
        public static final int M1 = 645;
        @ColorRes
        public static final int M2 = 697;
        @ColorRes
        public static final int M3 = 749;
        @ColorRes
        public static final int M4 = 801;
        @ColorRes
        public static final int N = 542;
        @ColorRes
        public static final int N0 = 594;
        @ColorRes
        public static final int N1 = 646;
        @ColorRes
        public static final int N2 = 698;
        @ColorRes
        public static final int N3 = 750;
        /**
         * N is position 39, so N4 = 503 + 39 + 5 × 52 = 802, the top of the color band. DimenIds.a
         * starts at 803.
         */
        @ColorRes
        public static final int N4 = 802;
        /**
         * O to Z stop at suffix 3: O is 543 and O3 is 543 + 4 × 52 = 751.
         */
        @ColorRes
        public static final int O = 543;
        @ColorRes
        public static final int O0 = 595;
        @ColorRes
        public static final int O1 = 647;
        @ColorRes
        public static final int O2 = 699;
        @ColorRes
        public static final int O3 = 751;
        @ColorRes
        public static final int P = 544;
        @ColorRes
        public static final int P0 = 596;
        @ColorRes
        public static final int P1 = 648;
        @ColorRes
        public static final int P2 = 700;
        @ColorRes
        public static final int P3 = 752;
        @ColorRes
        public static final int Q = 545;
        @ColorRes
        public static final int Q0 = 597;
        @ColorRes
        public static final int Q1 = 649;
        @ColorRes
        public static final int Q2 = 701;
        @ColorRes
        public static final int Q3 = 753;
        @ColorRes
        public static final int R = 546;
        @ColorRes
        public static final int R0 = 598;
        @ColorRes
        public static final int R1 = 650;
        @ColorRes
        public static final int R2 = 702;
        @ColorRes
        public static final int R3 = 754;
        @ColorRes
        public static final int S = 547;
        @ColorRes
        public static final int S0 = 599;
        @ColorRes
        public static final int S1 = 651;
        @ColorRes
        public static final int S2 = 703;
        @ColorRes
        public static final int S3 = 755;
        @ColorRes
        public static final int T = 548;
        @ColorRes
        public static final int T0 = 600;
        @ColorRes
        public static final int T1 = 652;
        @ColorRes
        public static final int T2 = 704;
        /**
         * T3 = 503 + 45 + 4 × 52 = 756.
         */
        @ColorRes
        public static final int T3 = 756;
        @ColorRes
        public static final int U = 549;
        @ColorRes
        public static final int U0 = 601;
        @ColorRes
        public static final int U1 = 653;
        @ColorRes
        public static final int U2 = 705;
        @ColorRes
        public static final int U3 = 757;
        @ColorRes
        public static final int V = 550;
        @ColorRes
        public static final int V0 = 602;
        @ColorRes
        public static final int V1 = 654;
        @ColorRes
        public static final int V2 = 706;
        @ColorRes
        public static final int V3 = 758;
        @ColorRes
        public static final int W = 551;
        @ColorRes
        public static final int W0 = 603;
        @ColorRes
        public static final int W1 = 655;
        @ColorRes
        public static final int W2 = 707;
        @ColorRes
        public static final int W3 = 759;
        @ColorRes
        public static final int X = 552;
        @ColorRes
        public static final int X0 = 604;
        @ColorRes
        public static final int X1 = 656;
        @ColorRes
        public static final int X2 = 708;
        @ColorRes
        public static final int X3 = 760;
        @ColorRes
        public static final int Y = 553;
        @ColorRes
        public static final int Y0 = 605;
        @ColorRes
        public static final int Y1 = 657;
        @ColorRes
        public static final int Y2 = 709;
        @ColorRes
        public static final int Y3 = 761;
        @ColorRes
        public static final int Z = 554;
        @ColorRes
        public static final int Z0 = 606;
        @ColorRes
        public static final int Z1 = 658;
        @ColorRes
        public static final int Z2 = 710;
        @ColorRes
        public static final int Z3 = 762;
        /**
         * a is the base of the color band, one above BoolIds.f (502).
         */
        @ColorRes
        public static final int a = 503;
        @ColorRes
        public static final int a0 = 555;
        @ColorRes
        public static final int a1 = 607;
        @ColorRes
        public static final int a2 = 659;
        @ColorRes
        public static final int a3 = 711;
        /**
         * a4 = 503 + 5 × 52 = 763. Every lowercase letter has a 4 form, up to z4.
         */
        @ColorRes
        public static final int a4 = 763;
        @ColorRes
        public static final int b = 504;
        @ColorRes
        public static final int b0 = 556;
        @ColorRes
        public static final int b1 = 608;
        @ColorRes
        public static final int b2 = 660;
        @ColorRes
        public static final int b3 = 712;
        @ColorRes
        public static final int b4 = 764;
        @ColorRes
        public static final int c = 505;
        @ColorRes
        public static final int c0 = 557;
        @ColorRes
        public static final int c1 = 609;
        @ColorRes
        public static final int c2 = 661;
        @ColorRes
        public static final int c3 = 713;
        @ColorRes
        public static final int c4 = 765;
        @ColorRes
        public static final int d = 506;
        @ColorRes
        public static final int d0 = 558;
        @ColorRes
        public static final int d1 = 610;
        @ColorRes
        public static final int d2 = 662;
        @ColorRes
        public static final int d3 = 714;
        @ColorRes
        public static final int d4 = 766;
        @ColorRes
        public static final int e = 507;
        @ColorRes
        public static final int e0 = 559;
        @ColorRes
        public static final int e1 = 611;
        @ColorRes
        public static final int e2 = 663;
        @ColorRes
        public static final int e3 = 715;
        @ColorRes
        public static final int e4 = 767;
        @ColorRes
        public static final int f = 508;
        @ColorRes
        public static final int f0 = 560;
        @ColorRes
        public static final int f1 = 612;
        @ColorRes
        public static final int f2 = 664;
        @ColorRes
        public static final int f3 = 716;
        @ColorRes
        public static final int f4 = 768;
        @ColorRes
        public static final int g = 509;
        @ColorRes
        public static final int g0 = 561;
        @ColorRes
        public static final int g1 = 613;
        @ColorRes
        public static final int g2 = 665;
        @ColorRes
        public static final int g3 = 717;
        @ColorRes
        public static final int g4 = 769;
        @ColorRes
        public static final int h = 510;
        @ColorRes
        public static final int h0 = 562;
        @ColorRes
        public static final int h1 = 614;
        @ColorRes
        public static final int h2 = 666;
        @ColorRes
        public static final int h3 = 718;
        @ColorRes
        public static final int h4 = 770;
        @ColorRes
        public static final int i = 511;
        @ColorRes
        public static final int i0 = 563;
        @ColorRes
        public static final int i1 = 615;
        @ColorRes
        public static final int i2 = 667;
        @ColorRes
        public static final int i3 = 719;
        @ColorRes
        public static final int i4 = 771;
        @ColorRes
        public static final int j = 512;
        @ColorRes
        public static final int j0 = 564;
        @ColorRes
        public static final int j1 = 616;
        @ColorRes
        public static final int j2 = 668;
        @ColorRes
        public static final int j3 = 720;
        @ColorRes
        public static final int j4 = 772;
        @ColorRes
        public static final int k = 513;
        @ColorRes
        public static final int k0 = 565;
        @ColorRes
        public static final int k1 = 617;
        @ColorRes
        public static final int k2 = 669;
        @ColorRes
        public static final int k3 = 721;
        @ColorRes
        public static final int k4 = 773;
        @ColorRes
        public static final int l = 514;
        @ColorRes
        public static final int l0 = 566;
        @ColorRes
        public static final int l1 = 618;
        @ColorRes
        public static final int l2 = 670;
        @ColorRes
        public static final int l3 = 722;
        @ColorRes
        public static final int l4 = 774;
        @ColorRes
        public static final int m = 515;
        @ColorRes
        public static final int m0 = 567;
        @ColorRes
        public static final int m1 = 619;
        @ColorRes
        public static final int m2 = 671;
        @ColorRes
        public static final int m3 = 723;
        @ColorRes
        public static final int m4 = 775;
        @ColorRes
        public static final int n = 516;
        @ColorRes
        public static final int n0 = 568;
        @ColorRes
        public static final int n1 = 620;
        @ColorRes
        public static final int n2 = 672;
        @ColorRes
        public static final int n3 = 724;
        @ColorRes
        public static final int n4 = 776;
        @ColorRes
        public static final int o = 517;
        @ColorRes
        public static final int o0 = 569;
        @ColorRes
        public static final int o1 = 621;
        @ColorRes
        public static final int o2 = 673;
        @ColorRes
        public static final int o3 = 725;
        @ColorRes
        public static final int o4 = 777;
        @ColorRes
        public static final int p = 518;
        @ColorRes
        public static final int p0 = 570;
        @ColorRes
        public static final int p1 = 622;
        @ColorRes
        public static final int p2 = 674;
        @ColorRes
        public static final int p3 = 726;
        @ColorRes
        public static final int p4 = 778;
        @ColorRes
        public static final int q = 519;
        @ColorRes
        public static final int q0 = 571;
        @ColorRes
        public static final int q1 = 623;
        @ColorRes
        public static final int q2 = 675;
        @ColorRes
        public static final int q3 = 727;
        @ColorRes
        public static final int q4 = 779;
        @ColorRes
        public static final int r = 520;
        @ColorRes
        public static final int r0 = 572;
        @ColorRes
        public static final int r1 = 624;
        @ColorRes
        public static final int r2 = 676;
        @ColorRes
        public static final int r3 = 728;
        @ColorRes
        public static final int r4 = 780;
        @ColorRes
        public static final int s = 521;
        @ColorRes
        public static final int s0 = 573;
        @ColorRes
        public static final int s1 = 625;
        @ColorRes
        public static final int s2 = 677;
        @ColorRes
        public static final int s3 = 729;
        @ColorRes
        public static final int s4 = 781;
        @ColorRes
        public static final int t = 522;
        @ColorRes
        public static final int t0 = 574;
        @ColorRes
        public static final int t1 = 626;
        @ColorRes
        public static final int t2 = 678;
        @ColorRes
        public static final int t3 = 730;
        @ColorRes
        public static final int t4 = 782;
        @ColorRes
        public static final int u = 523;
        @ColorRes
        public static final int u0 = 575;
        @ColorRes
        public static final int u1 = 627;
        @ColorRes
        public static final int u2 = 679;
        @ColorRes
        public static final int u3 = 731;
        @ColorRes
        public static final int u4 = 783;
        @ColorRes
        public static final int v = 524;
        @ColorRes
        public static final int v0 = 576;
        @ColorRes
        public static final int v1 = 628;
        @ColorRes
        public static final int v2 = 680;
        @ColorRes
        public static final int v3 = 732;
        @ColorRes
        public static final int v4 = 784;
        @ColorRes
        public static final int w = 525;
        @ColorRes
        public static final int w0 = 577;
        @ColorRes
        public static final int w1 = 629;
        @ColorRes
        public static final int w2 = 681;
        @ColorRes
        public static final int w3 = 733;
        @ColorRes
        public static final int w4 = 785;
        @ColorRes
        public static final int x = 526;
        @ColorRes
        public static final int x0 = 578;
        @ColorRes
        public static final int x1 = 630;
        @ColorRes
        public static final int x2 = 682;
        @ColorRes
        public static final int x3 = 734;
        @ColorRes
        public static final int x4 = 786;
        @ColorRes
        public static final int y = 527;
        @ColorRes
        public static final int y0 = 579;
        @ColorRes
        public static final int y1 = 631;
        @ColorRes
        public static final int y2 = 683;
        @ColorRes
        public static final int y3 = 735;
        @ColorRes
        public static final int y4 = 787;
        @ColorRes
        public static final int z = 528;
        @ColorRes
        public static final int z0 = 580;
        @ColorRes
        public static final int z1 = 632;
        @ColorRes
        public static final int z2 = 684;
        @ColorRes
        public static final int z3 = 736;
        /**
         * z4 = 503 + 25 + 5 × 52 = 788, directly below A4 (789).
         */
        @ColorRes
        public static final int z4 = 788;
    }

    /**
     * Boolean resource IDs a to f: six consecutive values, 497 to 502, lying between the attribute
     * and color bands.
     */
    public static final class BoolIds {
        /**
         * a = 497, one above AttrIds.l8 (496).
         */
        @BoolRes
        public static final int a = 497;
        @BoolRes
        public static final int b = 498;
        @BoolRes
        public static final int c = 499;
        @BoolRes
        public static final int d = 500;
        @BoolRes
        public static final int e = 501;
        /**
         * f = 497 + 5 = 502, the last value below ColorIds.a (503).
         */
        @BoolRes
        public static final int f = 502;
    }

    public static final class AttrIds {
        /**
         * A = 17 + 26 = 43.
         */
        @AttrRes
        public static final int A = 43;
        @AttrRes
        public static final int A0 = 95;
        @AttrRes
        public static final int A1 = 147;
        @AttrRes
        public static final int A2 = 199;
        @AttrRes
        public static final int A3 = 251;
        @AttrRes
        public static final int A4 = 303;
        @AttrRes
        public static final int A5 = 355;
        @AttrRes
        public static final int A6 = 407;
        /**
         * A7 = 17 + 26 + 8 × 52 = 459. No uppercase attribute name goes past 7.
         */
        @AttrRes
        public static final int A7 = 459;
        @AttrRes
        public static final int B = 44;
        @AttrRes
        public static final int B0 = 96;
        @AttrRes
        public static final int B1 = 148;
        @AttrRes
        public static final int B2 = 200;
        @AttrRes
        public static final int B3 = 252;
        @AttrRes
        public static final int B4 = 304;
        @AttrRes
        public static final int B5 = 356;
        @AttrRes
        public static final int B6 = 408;
        @AttrRes
        public static final int B7 = 460;
        @AttrRes
        public static final int C = 45;
        @AttrRes
        public static final int C0 = 97;
        @AttrRes
        public static final int C1 = 149;
        @AttrRes
        public static final int C2 = 201;
        @AttrRes
        public static final int C3 = 253;
        @AttrRes
        public static final int C4 = 305;
        @AttrRes
        public static final int C5 = 357;
        @AttrRes
        public static final int C6 = 409;
        @AttrRes
        public static final int C7 = 461;
        @AttrRes
        public static final int D = 46;
        @AttrRes
        public static final int D0 = 98;
        @AttrRes
        public static final int D1 = 150;
        @AttrRes
        public static final int D2 = 202;
        @AttrRes
        public static final int D3 = 254;
        @AttrRes
        public static final int D4 = 306;
        @AttrRes
        public static final int D5 = 358;
        @AttrRes
        public static final int D6 = 410;
        @AttrRes
        public static final int D7 = 462;
        @AttrRes
        public static final int E = 47;
        @AttrRes
        public static final int E0 = 99;
        @AttrRes
        public static final int E1 = 151;
        @AttrRes
        public static final int E2 = 203;
        @AttrRes
        public static final int E3 = 255;
        @AttrRes
        public static final int E4 = 307;
        @AttrRes
        public static final int E5 = 359;
        @AttrRes
        public static final int E6 = 411;
        @AttrRes
        public static final int E7 = 463;
        @AttrRes
        public static final int F = 48;
        @AttrRes
        public static final int F0 = 100;
        @AttrRes
        public static final int F1 = 152;
        @AttrRes
        public static final int F2 = 204;
        @AttrRes
        public static final int F3 = 256;
        @AttrRes
        public static final int F4 = 308;
        @AttrRes
        public static final int F5 = 360;
        @AttrRes
        public static final int F6 = 412;
        @AttrRes
        public static final int F7 = 464;
        @AttrRes
        public static final int G = 49;
        @AttrRes
        public static final int G0 = 101;
        @AttrRes
        public static final int G1 = 153;
        @AttrRes
        public static final int G2 = 205;
        @AttrRes
        public static final int G3 = 257;
        @AttrRes
        public static final int G4 = 309;
        @AttrRes
        public static final int G5 = 361;
        @AttrRes
        public static final int G6 = 413;
        @AttrRes
        public static final int G7 = 465;
        @AttrRes
        public static final int H = 50;
        @AttrRes
        public static final int H0 = 102;
        @AttrRes
        public static final int H1 = 154;
        @AttrRes
        public static final int H2 = 206;
        @AttrRes
        public static final int H3 = 258;
        @AttrRes
        public static final int H4 = 310;
        @AttrRes
        public static final int H5 = 362;
        @AttrRes
        public static final int H6 = 414;
        @AttrRes
        public static final int H7 = 466;
        @AttrRes
        public static final int I = 51;
        @AttrRes
        public static final int I0 = 103;
        @AttrRes
        public static final int I1 = 155;
        @AttrRes
        public static final int I2 = 207;
        @AttrRes
        public static final int I3 = 259;
        @AttrRes
        public static final int I4 = 311;
        @AttrRes
        public static final int I5 = 363;
        @AttrRes
        public static final int I6 = 415;
        @AttrRes
        public static final int I7 = 467;
        @AttrRes
        public static final int J = 52;
        @AttrRes
        public static final int J0 = 104;
        @AttrRes
        public static final int J1 = 156;
        @AttrRes
        public static final int J2 = 208;
        @AttrRes
        public static final int J3 = 260;
        @AttrRes
        public static final int J4 = 312;
        @AttrRes
        public static final int J5 = 364;
        @AttrRes
        public static final int J6 = 416;
        @AttrRes
        public static final int J7 = 468;
        @AttrRes
        public static final int K = 53;
        @AttrRes
        public static final int K0 = 105;
        @AttrRes
        public static final int K1 = 157;
        @AttrRes
        public static final int K2 = 209;
        @AttrRes
        public static final int K3 = 261;
        @AttrRes
        public static final int K4 = 313;
        @AttrRes
        public static final int K5 = 365;
        @AttrRes
        public static final int K6 = 417;
        @AttrRes
        public static final int K7 = 469;
        @AttrRes
        public static final int L = 54;
        @AttrRes
        public static final int L0 = 106;
        @AttrRes
        public static final int L1 = 158;
        @AttrRes
        public static final int L2 = 210;
        @AttrRes
        public static final int L3 = 262;
        @AttrRes
        public static final int L4 = 314;
        @AttrRes
        public static final int L5 = 366;
        @AttrRes
        public static final int L6 = 418;
        @AttrRes
        public static final int L7 = 470;
        @AttrRes
        public static final int M = 55;
        @AttrRes
        public static final int M0 = 107;
        @AttrRes
        public static final int M1 = 159;
        @AttrRes
        public static final int M2 = 211;
        @AttrRes
        public static final int M3 = 263;
        @AttrRes
        public static final int M4 = 315;
        @AttrRes
        public static final int M5 = 367;
        @AttrRes
        public static final int M6 = 419;
        @AttrRes
        public static final int M7 = 471;
        @AttrRes
        public static final int N = 56;
        @AttrRes
        public static final int N0 = 108;
        @AttrRes
        public static final int N1 = 160;
        @AttrRes
        public static final int N2 = 212;
        @AttrRes
        public static final int N3 = 264;
        @AttrRes
        public static final int N4 = 316;
        @AttrRes
        public static final int N5 = 368;
        @AttrRes
        public static final int N6 = 420;
        @AttrRes
        public static final int N7 = 472;
        @AttrRes
        public static final int O = 57;
        @AttrRes
        public static final int O0 = 109;
        @AttrRes
        public static final int O1 = 161;
        @AttrRes
        public static final int O2 = 213;
        @AttrRes
        public static final int O3 = 265;
        @AttrRes
        public static final int O4 = 317;
        @AttrRes
        public static final int O5 = 369;
        @AttrRes
        public static final int O6 = 421;
        @AttrRes
        public static final int O7 = 473;
        @AttrRes
        public static final int P = 58;
        @AttrRes
        public static final int P0 = 110;
        @AttrRes
        public static final int P1 = 162;
        @AttrRes
        public static final int P2 = 214;
        @AttrRes
        public static final int P3 = 266;
        @AttrRes
        public static final int P4 = 318;
        @AttrRes
        public static final int P5 = 370;
        @AttrRes
        public static final int P6 = 422;
        @AttrRes
        public static final int P7 = 474;
        @AttrRes
        public static final int Q = 59;
        @AttrRes
        public static final int Q0 = 111;
        @AttrRes
        public static final int Q1 = 163;
        @AttrRes
        public static final int Q2 = 215;
        @AttrRes
        public static final int Q3 = 267;
        @AttrRes
        public static final int Q4 = 319;
        @AttrRes
        public static final int Q5 = 371;
        @AttrRes
        public static final int Q6 = 423;
        @AttrRes
        public static final int Q7 = 475;
        @AttrRes
        public static final int R = 60;
        @AttrRes
        public static final int R0 = 112;
        @AttrRes
        public static final int R1 = 164;
        @AttrRes
        public static final int R2 = 216;
        @AttrRes
        public static final int R3 = 268;
        @AttrRes
        public static final int R4 = 320;
        @AttrRes
        public static final int R5 = 372;
        @AttrRes
        public static final int R6 = 424;
        @AttrRes
        public static final int R7 = 476;
        @AttrRes
        public static final int S = 61;
        @AttrRes
        public static final int S0 = 113;
        @AttrRes
        public static final int S1 = 165;
        @AttrRes
        public static final int S2 = 217;
        @AttrRes
        public static final int S3 = 269;
        @AttrRes
        public static final int S4 = 321;
        @AttrRes
        public static final int S5 = 373;
        @AttrRes
        public static final int S6 = 425;
        @AttrRes
        public static final int S7 = 477;
        @AttrRes
        public static final int T = 62;
        @AttrRes
        public static final int T0 = 114;
        @AttrRes
        public static final int T1 = 166;
        @AttrRes
        public static final int T2 = 218;
        @AttrRes
        public static final int T3 = 270;
        @AttrRes
        public static final int T4 = 322;
        @AttrRes
        public static final int T5 = 374;
        @AttrRes
        public static final int T6 = 426;
        @AttrRes
        public static final int T7 = 478;
        @AttrRes
        public static final int U = 63;
        @AttrRes
        public static final int U0 = 115;
        @AttrRes
        public static final int U1 = 167;
        @AttrRes
        public static final int U2 = 219;
        @AttrRes
        public static final int U3 = 271;
        @AttrRes
        public static final int U4 = 323;
        @AttrRes
        public static final int U5 = 375;
        @AttrRes
        public static final int U6 = 427;
        @AttrRes
        public static final int U7 = 479;
        /**
         * V is position 47, so it is 17 + 47 = 64, and V7 = 64 + 8 × 52 = 480.
         */
        @AttrRes
        public static final int V = 64;
        @AttrRes
        public static final int V0 = 116;
        @AttrRes
        public static final int V1 = 168;
        @AttrRes
        public static final int V2 = 220;
        @AttrRes
        public static final int V3 = 272;
        @AttrRes
        public static final int V4 = 324;
        @AttrRes
        public static final int V5 = 376;
        @AttrRes
        public static final int V6 = 428;
        @AttrRes
        public static final int V7 = 480;
        @AttrRes
        public static final int W = 65;
        @AttrRes
        public static final int W0 = 117;
        @AttrRes
        public static final int W1 = 169;
        @AttrRes
        public static final int W2 = 221;
        @AttrRes
        public static final int W3 = 273;
        @AttrRes
        public static final int W4 = 325;
        @AttrRes
        public static final int W5 = 377;
        @AttrRes
        public static final int W6 = 429;
        @AttrRes
        public static final int W7 = 481;
        @AttrRes
        public static final int X = 66;
        @AttrRes
        public static final int X0 = 118;
        @AttrRes
        public static final int X1 = 170;
        @AttrRes
        public static final int X2 = 222;
        @AttrRes
        public static final int X3 = 274;
        @AttrRes
        public static final int X4 = 326;
        @AttrRes
        public static final int X5 = 378;
        @AttrRes
        public static final int X6 = 430;
        @AttrRes
        public static final int X7 = 482;
        @AttrRes
        public static final int Y = 67;
        @AttrRes
        public static final int Y0 = 119;
        @AttrRes
        public static final int Y1 = 171;
        @AttrRes
        public static final int Y2 = 223;
        @AttrRes
        public static final int Y3 = 275;
        @AttrRes
        public static final int Y4 = 327;
        @AttrRes
        public static final int Y5 = 379;
        @AttrRes
        public static final int Y6 = 431;
        @AttrRes
        public static final int Y7 = 483;
        @AttrRes
        public static final int Z = 68;
        @AttrRes
        public static final int Z0 = 120;
        @AttrRes
        public static final int Z1 = 172;
        @AttrRes
        public static final int Z2 = 224;
        @AttrRes
        public static final int Z3 = 276;
        @AttrRes
        public static final int Z4 = 328;
        @AttrRes
        public static final int Z5 = 380;
        @AttrRes
        public static final int Z6 = 432;
        /**
         * Z7 = 17 + 51 + 8 × 52 = 484, and a8 at 485 starts the partial last group.
         */
        @AttrRes
        public static final int Z7 = 484;
        /**
         * a is the base of the attribute band, one above AnimIds.p (16).
         */
        @AttrRes
        public static final int a = 17;
        @AttrRes
        public static final int a0 = 69;
        @AttrRes
        public static final int a1 = 121;
        @AttrRes
        public static final int a2 = 173;
        @AttrRes
        public static final int a3 = 225;
        @AttrRes
        public static final int a4 = 277;
        @AttrRes
        public static final int a5 = 329;
        @AttrRes
        public static final int a6 = 381;
        @AttrRes
        public static final int a7 = 433;
        /**
         * a8 = 17 + 9 × 52 = 485. Only a8 to l8 exist in this group.
         */
        @AttrRes
        public static final int a8 = 485;
        @AttrRes
        public static final int b = 18;
        @AttrRes
        public static final int b0 = 70;
        @AttrRes
        public static final int b1 = 122;
        @AttrRes
        public static final int b2 = 174;
        @AttrRes
        public static final int b3 = 226;
        @AttrRes
        public static final int b4 = 278;
        @AttrRes
        public static final int b5 = 330;
        @AttrRes
        public static final int b6 = 382;
        @AttrRes
        public static final int b7 = 434;
        @AttrRes
        public static final int b8 = 486;
        @AttrRes
        public static final int c = 19;
        @AttrRes
        public static final int c0 = 71;
        @AttrRes
        public static final int c1 = 123;
        @AttrRes
        public static final int c2 = 175;
        @AttrRes
        public static final int c3 = 227;
        @AttrRes
        public static final int c4 = 279;
        @AttrRes
        public static final int c5 = 331;
        @AttrRes
        public static final int c6 = 383;
        @AttrRes
        public static final int c7 = 435;
        @AttrRes
        public static final int c8 = 487;
        @AttrRes
        public static final int d = 20;
        @AttrRes
        public static final int d0 = 72;
        @AttrRes
        public static final int d1 = 124;
        @AttrRes
        public static final int d2 = 176;
        @AttrRes
        public static final int d3 = 228;
        @AttrRes
        public static final int d4 = 280;
        @AttrRes
        public static final int d5 = 332;
        @AttrRes
        public static final int d6 = 384;
        @AttrRes
        public static final int d7 = 436;
        @AttrRes
        public static final int d8 = 488;
        @AttrRes
        public static final int e = 21;
        @AttrRes
        public static final int e0 = 73;
        @AttrRes
        public static final int e1 = 125;
        @AttrRes
        public static final int e2 = 177;
        @AttrRes
        public static final int e3 = 229;
        @AttrRes
        public static final int e4 = 281;
        @AttrRes
        public static final int e5 = 333;
        @AttrRes
        public static final int e6 = 385;
        @AttrRes
        public static final int e7 = 437;
        @AttrRes
        public static final int e8 = 489;
        @AttrRes
        public static final int f = 22;
        @AttrRes
        public static final int f0 = 74;
        @AttrRes
        public static final int f1 = 126;
        @AttrRes
        public static final int f2 = 178;
        @AttrRes
        public static final int f3 = 230;
        @AttrRes
        public static final int f4 = 282;
        @AttrRes
        public static final int f5 = 334;
        @AttrRes
        public static final int f6 = 386;
        @AttrRes
        public static final int f7 = 438;
        @AttrRes
        public static final int f8 = 490;
        @AttrRes
        public static final int g = 23;
        @AttrRes
        public static final int g0 = 75;
        @AttrRes
        public static final int g1 = 127;
        @AttrRes
        public static final int g2 = 179;
        @AttrRes
        public static final int g3 = 231;
        @AttrRes
        public static final int g4 = 283;
        @AttrRes
        public static final int g5 = 335;
        @AttrRes
        public static final int g6 = 387;
        @AttrRes
        public static final int g7 = 439;
        @AttrRes
        public static final int g8 = 491;
        @AttrRes
        public static final int h = 24;
        @AttrRes
        public static final int h0 = 76;
        @AttrRes
        public static final int h1 = 128;
        @AttrRes
        public static final int h2 = 180;
        @AttrRes
        public static final int h3 = 232;
        @AttrRes
        public static final int h4 = 284;
        @AttrRes
        public static final int h5 = 336;
        @AttrRes
        public static final int h6 = 388;
        @AttrRes
        public static final int h7 = 440;
        @AttrRes
        public static final int h8 = 492;
        @AttrRes
        public static final int i = 25;
        @AttrRes
        public static final int i0 = 77;
        @AttrRes
        public static final int i1 = 129;
        @AttrRes
        public static final int i2 = 181;
        @AttrRes
        public static final int i3 = 233;
        @AttrRes
        public static final int i4 = 285;
        @AttrRes
        public static final int i5 = 337;
        @AttrRes
        public static final int i6 = 389;
        @AttrRes
        public static final int i7 = 441;
        @AttrRes
        public static final int i8 = 493;
        @AttrRes
        public static final int j = 26;
        @AttrRes
        public static final int j0 = 78;
        @AttrRes
        public static final int j1 = 130;
        @AttrRes
        public static final int j2 = 182;
        @AttrRes
        public static final int j3 = 234;
        @AttrRes
        public static final int j4 = 286;
        @AttrRes
        public static final int j5 = 338;
        @AttrRes
        public static final int j6 = 390;
        @AttrRes
        public static final int j7 = 442;
        @AttrRes
        public static final int j8 = 494;
        @AttrRes
        public static final int k = 27;
        @AttrRes
        public static final int k0 = 79;
        @AttrRes
        public static final int k1 = 131;
        @AttrRes
        public static final int k2 = 183;
        @AttrRes
        public static final int k3 = 235;
        @AttrRes
        public static final int k4 = 287;
        @AttrRes
        public static final int k5 = 339;
        @AttrRes
        public static final int k6 = 391;
        @AttrRes
        public static final int k7 = 443;
        @AttrRes
        public static final int k8 = 495;
        @AttrRes
        public static final int l = 28;
        @AttrRes
        public static final int l0 = 80;
        @AttrRes
        public static final int l1 = 132;
        @AttrRes
        public static final int l2 = 184;
        @AttrRes
        public static final int l3 = 236;
        @AttrRes
        public static final int l4 = 288;
        @AttrRes
        public static final int l5 = 340;
        @AttrRes
        public static final int l6 = 392;
        @AttrRes
        public static final int l7 = 444;
        /**
         * l8 = 17 + 11 + 9 × 52 = 496, the top of the attribute band.
         */
        @AttrRes
        public static final int l8 = 496;
        /**
         * From m onward, lowercase attribute names stop at 7, so m7 = 29 + 8 × 52 = 445.
         */
        @AttrRes
        public static final int m = 29;
        @AttrRes
        public static final int m0 = 81;
        @AttrRes
        public static final int m1 = 133;
        @AttrRes
        public static final int m2 = 185;
        @AttrRes
        public static final int m3 = 237;
        @AttrRes
        public static final int m4 = 289;
        @AttrRes
        public static final int m5 = 341;
        @AttrRes
        public static final int m6 = 393;
        @AttrRes
        public static final int m7 = 445;
        @AttrRes
        public static final int n = 30;
        @AttrRes
        public static final int n0 = 82;
        @AttrRes
        public static final int n1 = 134;
        @AttrRes
        public static final int n2 = 186;
        @AttrRes
        public static final int n3 = 238;
        @AttrRes
        public static final int n4 = 290;
        @AttrRes
        public static final int n5 = 342;
        @AttrRes
        public static final int n6 = 394;
        @AttrRes
        public static final int n7 = 446;
        @AttrRes
        public static final int o = 31;
        @AttrRes
        public static final int o0 = 83;
        @AttrRes
        public static final int o1 = 135;
        @AttrRes
        public static final int o2 = 187;
        @AttrRes
        public static final int o3 = 239;
        @AttrRes
        public static final int o4 = 291;
        @AttrRes
        public static final int o5 = 343;
        @AttrRes
        public static final int o6 = 395;
        @AttrRes
        public static final int o7 = 447;
        @AttrRes
        public static final int p = 32;
        @AttrRes
        public static final int p0 = 84;
        @AttrRes
        public static final int p1 = 136;
        @AttrRes
        public static final int p2 = 188;
        @AttrRes
        public static final int p3 = 240;
        @AttrRes
        public static final int p4 = 292;
        @AttrRes
        public static final int p5 = 344;
        @AttrRes
        public static final int p6 = 396;
        @AttrRes
        public static final int p7 = 448;
        @AttrRes
        public static final int q = 33;
        @AttrRes
        public static final int q0 = 85;
        @AttrRes
        public static final int q1 = 137;
        @AttrRes
        public static final int q2 = 189;
        @AttrRes
        public static final int q3 = 241;
        @AttrRes
        public static final int q4 = 293;
        @AttrRes
        public static final int q5 = 345;
        @AttrRes
        public static final int q6 = 397;
        @AttrRes
        public static final int q7 = 449;
        @AttrRes
        public static final int r = 34;
        @AttrRes
        public static final int r0 = 86;
        @AttrRes
        public static final int r1 = 138;
        @AttrRes
        public static final int r2 = 190;
        @AttrRes
        public static final int r3 = 242;
        @AttrRes
        public static final int r4 = 294;
        @AttrRes
        public static final int r5 = 346;
        @AttrRes
        public static final int r6 = 398;
        @AttrRes
        public static final int r7 = 450;
        @AttrRes
        public static final int s = 35;
        @AttrRes
        public static final int s0 = 87;
        @AttrRes
        public static final int s1 = 139;
        @AttrRes
        public static final int s2 = 191;
        @AttrRes
        public static final int s3 = 243;
        @AttrRes
        public static final int s4 = 295;
        @AttrRes
        public static final int s5 = 347;
        @AttrRes
        public static final int s6 = 399;
        @AttrRes
        public static final int s7 = 451;
        @AttrRes
        public static final int t = 36;
        @AttrRes
        public static final int t0 = 88;
        @AttrRes
        public static final int t1 = 140;
        @AttrRes
        public static final int t2 = 192;
        @AttrRes
        public static final int t3 = 244;
        @AttrRes
        public static final int t4 = 296;
        @AttrRes
        public static final int t5 = 348;
        @AttrRes
        public static final int t6 = 400;
        @AttrRes
        public static final int t7 = 452;
        @AttrRes
        public static final int u = 37;
        @AttrRes
        public static final int u0 = 89;
        @AttrRes
        public static final int u1 = 141;
        @AttrRes
        public static final int u2 = 193;
        @AttrRes
        public static final int u3 = 245;
        @AttrRes
        public static final int u4 = 297;
        @AttrRes
        public static final int u5 = 349;
        @AttrRes
        public static final int u6 = 401;
        @AttrRes
        public static final int u7 = 453;
        @AttrRes
        public static final int v = 38;
        @AttrRes
        public static final int v0 = 90;
        @AttrRes
        public static final int v1 = 142;
        @AttrRes
        public static final int v2 = 194;
        @AttrRes
        public static final int v3 = 246;
        @AttrRes
        public static final int v4 = 298;
        @AttrRes
        public static final int v5 = 350;
        @AttrRes
        public static final int v6 = 402;
        @AttrRes
        public static final int v7 = 454;
        @AttrRes
        public static final int w = 39;
        @AttrRes
        public static final int w0 = 91;
        @AttrRes
        public static final int w1 = 143;
        @AttrRes
        public static final int w2 = 195;
        @AttrRes
        public static final int w3 = 247;
        @AttrRes
        public static final int w4 = 299;
        @AttrRes
        public static final int w5 = 351;
        @AttrRes
        public static final int w6 = 403;
        @AttrRes
        public static final int w7 = 455;
        @AttrRes
        public static final int x = 40;
        @AttrRes
        public static final int x0 = 92;
        @AttrRes
        public static final int x1 = 144;
        @AttrRes
        public static final int x2 = 196;
        @AttrRes
        public static final int x3 = 248;
        @AttrRes
        public static final int x4 = 300;
        @AttrRes
        public static final int x5 = 352;
        @AttrRes
        public static final int x6 = 404;
        @AttrRes
        public static final int x7 = 456;
        @AttrRes
        public static final int y = 41;
        @AttrRes
        public static final int y0 = 93;
        @AttrRes
        public static final int y1 = 145;
        @AttrRes
        public static final int y2 = 197;
        @AttrRes
        public static final int y3 = 249;
        @AttrRes
        public static final int y4 = 301;
        @AttrRes
        public static final int y5 = 353;
        @AttrRes
        public static final int y6 = 405;
        @AttrRes
        public static final int y7 = 457;
        @AttrRes
        public static final int z = 42;
        @AttrRes
        public static final int z0 = 94;
        @AttrRes
        public static final int z1 = 146;
        @AttrRes
        public static final int z2 = 198;
        @AttrRes
        public static final int z3 = 250;
        @AttrRes
        public static final int z4 = 302;
        @AttrRes
        public static final int z5 = 354;
        @AttrRes
        public static final int z6 = 406;
        /**
         * z7 = 17 + 25 + 8 × 52 = 458, directly below A7 (459).
         */
        @AttrRes
        public static final int z7 = 458;
    }

    /**
     * Animation resource IDs a to p, the values 1 to 16, the lowest band in the file.
     */
    public static final class AnimIds {
        /**
         * a = 1 is the smallest value in the file, so no constant equals 0, the value the platform
         * treats as no resource (Resources.ID_NULL).
         */
        @AnimRes
        public static final int a = 1;
        @AnimRes
        public static final int b = 2;
        @AnimRes
        public static final int c = 3;
        @AnimRes
        public static final int d = 4;
        @AnimRes
        public static final int e = 5;
        @AnimRes
        public static final int f = 6;
        @AnimRes
        public static final int g = 7;
        @AnimRes
        public static final int h = 8;
        @AnimRes
        public static final int i = 9;
        @AnimRes
        public static final int j = 10;
        @AnimRes
        public static final int k = 11;
        @AnimRes
        public static final int l = 12;
        @AnimRes
        public static final int m = 13;
        @AnimRes
        public static final int n = 14;
        @AnimRes
        public static final int o = 15;
        /**
         * p = 1 + 15 = 16. AttrIds.a continues the sequence at 17.
         */
        @AnimRes
        public static final int p = 16;
    }
}
