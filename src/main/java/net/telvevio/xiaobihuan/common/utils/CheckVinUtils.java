/*
 * Checks a 17-character VIN by its check digit. Each character is mapped to a number and
 * multiplied by the weight for its position. The sum taken modulo 11 must equal the ninth
 * character, with a remainder of 10 written as X. Input is upper-cased first, so lower-case
 * letters pass, and both tables are rebuilt on every call.
 */
package net.telvevio.xiaobihuan.common.utils;

import java.util.HashMap;
import java.util.Map;

public class CheckVinUtils {
    public static boolean checkVIN(String vin) {
        //加权值的表
        Map<Integer, Integer> vinMapWeighting = new HashMap<>();
        vinMapWeighting.put(1, 8);
        vinMapWeighting.put(2, 7);
        vinMapWeighting.put(3, 6);
        vinMapWeighting.put(4, 5);
        vinMapWeighting.put(5, 4);
        vinMapWeighting.put(6, 3);
        vinMapWeighting.put(7, 2);
        vinMapWeighting.put(8, 10);
        // Position 9 has weight 0, so the check character itself never adds to the sum.
        vinMapWeighting.put(9, 0);
        vinMapWeighting.put(10, 9);
        vinMapWeighting.put(11, 8);
        vinMapWeighting.put(12, 7);
        vinMapWeighting.put(13, 6);
        vinMapWeighting.put(14, 5);
        vinMapWeighting.put(15, 4);
        vinMapWeighting.put(16, 3);
        vinMapWeighting.put(17, 2);
        //代表的数字或字母的值表
        Map<Character, Integer> vinMapValue = new HashMap<>();
        vinMapValue.put('0', 0);
        vinMapValue.put('1', 1);
        vinMapValue.put('2', 2);
        vinMapValue.put('3', 3);
        vinMapValue.put('4', 4);
        vinMapValue.put('5', 5);
        vinMapValue.put('6', 6);
        vinMapValue.put('7', 7);
        vinMapValue.put('8', 8);
        vinMapValue.put('9', 9);
        vinMapValue.put('A', 1);
        vinMapValue.put('B', 2);
        vinMapValue.put('C', 3);
        vinMapValue.put('D', 4);
        vinMapValue.put('E', 5);
        vinMapValue.put('F', 6);
        vinMapValue.put('G', 7);
        vinMapValue.put('H', 8);
        vinMapValue.put('J', 1);
        vinMapValue.put('K', 2);
        vinMapValue.put('M', 4);
        vinMapValue.put('L', 3);
        vinMapValue.put('N', 5);
        vinMapValue.put('P', 7);
        vinMapValue.put('R', 9);
        vinMapValue.put('S', 2);
        vinMapValue.put('T', 3);
        vinMapValue.put('U', 4);
        vinMapValue.put('V', 5);
        vinMapValue.put('W', 6);
        vinMapValue.put('X', 7);
        vinMapValue.put('Y', 8);
        vinMapValue.put('Z', 9);

        String uppervin = vin == null ? null : vin.toUpperCase();
        boolean reultFlag = false;
        //验证17位的VIN码与现在转大写
        if (vin != null && uppervin.indexOf("O") < 0 && uppervin.indexOf("I") < 0) {
            //长度必须为17
            if (vin.length() == 17) {
                //转成字符数组
                char[] vinArr = uppervin.toCharArray();
                //VIN码每一位总合
                int amount = 0;
                //VIN码与加权数乘机的总合
                for (int i = 0; i < vinArr.length; i++) {
                    // For "11111111111111111" every position adds its weight, giving 89; 89 % 11 =
                    // 1, the ninth character '1' matches, so the VIN passes.
                    Integer value = vinMapValue.get(vinArr[i]);
                    // 不在值表中的字符不是合法的VIN码
                    if (value == null) {
                        return false;
                    }
                    amount += value * vinMapWeighting.get((i + 1));
                }
                //总和除以11取它的余数
                if (amount % 11 == 10) {  //余数如果是10
                    // Any other ninth character, including a digit, fails when the remainder is
                    // 10.
                    reultFlag = vinArr[8] == 'X';//VIN码的第9位必须是X
                } else { //余数如果不是10
                    //余数如果与VIN码的第9位相同
                    //amount %＝11等于第9位VIN码
                    reultFlag = Character.isDigit(vinArr[8]) && (amount % 11) == vinMapValue.get(vinArr[8]);
                }
            }

            // A non-empty string of the wrong length returns false here; an empty string also ends
            // false because reultFlag was never set.
            if ((!vin.equals("")) && vin.length() != 17) {
                return false;
            }
        } else {
            return false;
        }
        return reultFlag;
    }
}
