/*
 * Pairs two kinds of static lookup data: int constants that name zero-based positions, and int
 * arrays of attribute ids whose entries those positions select. No methods are declared; the
 * arrays are built when the class is initialized, and each index constant is a compile-time
 * constant that Java copies into every class that reads it, so a changed value only takes effect
 * there after that class is recompiled. An index means something only together with the array it
 * is applied to. The same id often sits at different positions in different arrays, and inserting
 * or removing an array entry shifts every later position.
 */
package app.resource;

/**
 * Styleable attribute id arrays and the index constants used to read values from them.
 */
public abstract class ResourceIds {
    /**
     * Each index constant must stay below the length of the array it is used with, because an
     * index equal to or above that length makes the read throw ArrayIndexOutOfBoundsException. A
     * name does not by itself tie a constant to an array, and equal values are common: indexA0 and
     * indexA5 both hold 3, while indexS0 and indexLowerB0 both hold 21.
     */
    public static final int indexA0 = 3;
    public static final int indexA1 = 26;
    public static final int indexA3 = 5;
    public static final int indexA4 = 1;
    public static final int indexA5 = 3;
    public static final int indexA6 = 0;
    /**
     * From indexA7 at 16 to indexZ7 at 41 the values rise by one per letter, so these 26 names
     * cover consecutive positions, and opening a slot in the middle means renumbering every later
     * constant of the run by hand.
     */
    public static final int indexA7 = 16;
    public static final int indexA8 = 70;
    public static final int indexB0 = 4;
    public static final int indexB1 = 27;
    public static final int indexB2 = 0;
    public static final int indexB3 = 6;
    public static final int indexB4 = 2;
    public static final int indexB5 = 4;
    public static final int indexB6 = 1;
    public static final int indexB7 = 17;
    public static final int indexB8 = 71;
    public static final int indexC0 = 5;
    public static final int indexC1 = 28;
    public static final int indexC2 = 1;
    public static final int indexC4 = 3;
    public static final int indexC5 = 5;
    public static final int indexC6 = 2;
    public static final int indexC7 = 18;
    public static final int indexC8 = 72;
    public static final int indexD0 = 6;
    public static final int indexD1 = 29;
    public static final int indexD3 = 0;
    public static final int indexD4 = 4;
    public static final int indexD5 = 6;
    public static final int indexD6 = 3;
    public static final int indexD7 = 19;
    /**
     * At 73 this is the largest index value declared here. It is in range only for arrays with at
     * least 74 entries: attrIdsEE (127), attrIdsFF2 (109), attrIdsGG2 (90), attrIdsII2 (111) and
     * attrIdsJ7 (exactly 74, so 73 is its last position).
     */
    public static final int indexD8 = 73;
    public static final int indexE0 = 7;
    public static final int indexE1 = 30;
    public static final int indexE3 = 1;
    public static final int indexE4 = 6;
    public static final int indexE5 = 7;
    public static final int indexE6 = 4;
    public static final int indexE7 = 20;
    /**
     * indexF8, indexG8 and indexH8 hold 0, 1 and 2, far below the other suffix-8 values, which run
     * from 42 to 73, so a shared suffix says nothing about a constant's range.
     */
    public static final int indexF0 = 8;
    public static final int indexF1 = 31;
    public static final int indexF3 = 2;
    public static final int indexF4 = 7;
    public static final int indexF5 = 8;
    public static final int indexF6 = 5;
    public static final int indexF7 = 21;
    public static final int indexF8 = 0;
    /**
     * The constants without a suffix run from indexG at 0 to indexZ at 19, one per letter in
     * order, so they span 20 consecutive positions and all fit only an array of at least 20
     * entries.
     */
    public static final int indexG = 0;
    public static final int indexG0 = 9;
    public static final int indexG1 = 32;
    public static final int indexG3 = 3;
    public static final int indexG4 = 8;
    public static final int indexG5 = 9;
    public static final int indexG6 = 6;
    public static final int indexG7 = 22;
    public static final int indexG8 = 1;
    public static final int indexH = 1;
    public static final int indexH0 = 10;
    public static final int indexH1 = 33;
    public static final int indexH3 = 4;
    public static final int indexH4 = 9;
    public static final int indexH5 = 10;
    public static final int indexH6 = 7;
    public static final int indexH7 = 23;
    public static final int indexH8 = 2;
    public static final int indexI = 2;
    public static final int indexI0 = 11;
    public static final int indexI1 = 34;
    public static final int indexI3 = 5;
    public static final int indexI4 = 10;
    public static final int indexI5 = 11;
    public static final int indexI6 = 8;
    public static final int indexI7 = 24;
    public static final int indexJ = 3;
    public static final int indexJ0 = 12;
    public static final int indexJ1 = 35;
    public static final int indexJ3 = 6;
    public static final int indexJ5 = 12;
    public static final int indexJ6 = 9;
    public static final int indexJ7 = 25;
    public static final int indexK = 4;
    public static final int indexK0 = 13;
    public static final int indexK1 = 36;
    public static final int indexK3 = 7;
    public static final int indexK5 = 13;
    public static final int indexK7 = 26;
    public static final int indexL = 5;
    public static final int indexL0 = 14;
    public static final int indexL1 = 37;
    public static final int indexL3 = 8;
    public static final int indexL5 = 14;
    public static final int indexL7 = 27;
    public static final int indexM = 6;
    public static final int indexM0 = 15;
    public static final int indexM1 = 39;
    public static final int indexM3 = 9;
    /**
     * Suffix-4 values restart several times: indexM4 is 0 and indexN4 is 1, while indexP4, indexT4
     * and indexX4 are 0 again. Two constants with the same value read the same entry only when
     * applied to the same array.
     */
    public static final int indexM4 = 0;
    public static final int indexM5 = 15;
    public static final int indexM7 = 28;
    public static final int indexN = 7;
    public static final int indexN0 = 16;
    public static final int indexN1 = 40;
    public static final int indexN3 = 10;
    public static final int indexN4 = 1;
    public static final int indexN7 = 29;
    public static final int indexO = 8;
    public static final int indexO0 = 17;
    public static final int indexO1 = 41;
    public static final int indexO3 = 11;
    public static final int indexO7 = 30;
    public static final int indexP = 9;
    public static final int indexP0 = 18;
    public static final int indexP3 = 12;
    public static final int indexP4 = 0;
    public static final int indexP7 = 31;
    public static final int indexQ = 10;
    public static final int indexQ0 = 19;
    public static final int indexQ2 = 0;
    public static final int indexQ3 = 13;
    public static final int indexQ4 = 1;
    public static final int indexQ7 = 32;
    public static final int indexR = 11;
    public static final int indexR0 = 20;
    public static final int indexR1 = 0;
    public static final int indexR2 = 1;
    public static final int indexR3 = 14;
    public static final int indexR7 = 33;
    public static final int indexS = 12;
    public static final int indexS0 = 21;
    public static final int indexS1 = 1;
    public static final int indexS3 = 15;
    public static final int indexS7 = 34;
    public static final int indexT = 13;
    public static final int indexT0 = 23;
    public static final int indexT1 = 2;
    public static final int indexT3 = 16;
    public static final int indexT4 = 0;
    public static final int indexT7 = 35;
    public static final int indexU = 14;
    public static final int indexU2 = 0;
    public static final int indexU3 = 19;
    public static final int indexU4 = 1;
    public static final int indexU6 = 0;
    public static final int indexU7 = 36;
    public static final int indexV = 15;
    public static final int indexV1 = 0;
    public static final int indexV3 = 20;
    public static final int indexV4 = 2;
    public static final int indexV5 = 0;
    public static final int indexV6 = 1;
    public static final int indexV7 = 37;
    public static final int indexW = 16;
    public static final int indexW1 = 1;
    public static final int indexW3 = 21;
    public static final int indexW6 = 2;
    public static final int indexW7 = 38;
    public static final int indexX = 17;
    public static final int indexX4 = 0;
    public static final int indexX6 = 3;
    public static final int indexX7 = 39;
    public static final int indexY = 18;
    /**
     * indexY0, indexY1 and indexY3 all hold 0, so each reads the first entry of the array it is
     * applied to; for an empty array such as attrIdsD even 0 is out of range.
     */
    public static final int indexY0 = 0;
    public static final int indexY1 = 0;
    public static final int indexY3 = 0;
    public static final int indexY4 = 1;
    public static final int indexY6 = 4;
    public static final int indexY7 = 40;
    public static final int indexZ = 19;
    public static final int indexZ1 = 1;
    public static final int indexZ2 = 0;
    public static final int indexZ3 = 1;
    public static final int indexZ4 = 2;
    public static final int indexZ5 = 0;
    public static final int indexZ6 = 5;
    public static final int indexZ7 = 41;
    /**
     * The lowercase suffix-0 names are not one series: indexLowerA0 to indexLowerG0 hold 20 to 26,
     * while indexLowerI0 drops back to 1 and indexLowerT0 to 0.
     */
    public static final int indexLowerA0 = 20;
    public static final int indexLowerA2 = 2;
    public static final int indexLowerA3 = 1;
    public static final int indexLowerA4 = 2;
    public static final int indexLowerA7 = 6;
    /**
     * From indexLowerA8 at 42 the values climb one per letter to indexLowerT8 at 61, resume at
     * indexLowerU8 with 64 and end at indexLowerZ8 with 69; indexA8 to indexD8 then continue with
     * 70 to 73.
     */
    public static final int indexLowerA8 = 42;
    public static final int indexLowerB0 = 21;
    public static final int indexLowerB1 = 0;
    public static final int indexLowerB3 = 2;
    public static final int indexLowerB4 = 3;
    public static final int indexLowerB7 = 7;
    public static final int indexLowerB8 = 43;
    public static final int indexLowerC0 = 22;
    public static final int indexLowerC1 = 1;
    public static final int indexLowerC2 = 0;
    public static final int indexLowerC5 = 0;
    public static final int indexLowerC6 = 0;
    public static final int indexLowerC7 = 8;
    public static final int indexLowerC8 = 44;
    public static final int indexLowerD0 = 23;
    public static final int indexLowerD1 = 3;
    public static final int indexLowerD2 = 1;
    public static final int indexLowerD4 = 1;
    public static final int indexLowerD5 = 1;
    public static final int indexLowerD7 = 9;
    public static final int indexLowerD8 = 45;
    public static final int indexLowerE0 = 24;
    public static final int indexLowerE1 = 4;
    public static final int indexLowerE2 = 2;
    public static final int indexLowerE4 = 2;
    public static final int indexLowerE5 = 2;
    public static final int indexLowerE7 = 10;
    public static final int indexLowerE8 = 46;
    public static final int indexLowerF0 = 25;
    public static final int indexLowerF1 = 5;
    public static final int indexLowerF2 = 3;
    public static final int indexLowerF4 = 3;
    public static final int indexLowerF5 = 3;
    public static final int indexLowerF7 = 12;
    public static final int indexLowerF8 = 47;
    public static final int indexLowerG0 = 26;
    public static final int indexLowerG1 = 6;
    public static final int indexLowerG2 = 4;
    public static final int indexLowerG4 = 4;
    public static final int indexLowerG5 = 4;
    public static final int indexLowerG6 = 0;
    public static final int indexLowerG7 = 14;
    public static final int indexLowerG8 = 48;
    public static final int indexLowerH1 = 7;
    public static final int indexLowerH2 = 5;
    public static final int indexLowerH4 = 5;
    public static final int indexLowerH6 = 1;
    public static final int indexLowerH8 = 49;
    public static final int indexLowerI0 = 1;
    public static final int indexLowerI1 = 8;
    public static final int indexLowerI2 = 6;
    public static final int indexLowerI4 = 7;
    public static final int indexLowerI6 = 2;
    public static final int indexLowerI7 = 0;
    public static final int indexLowerI8 = 50;
    public static final int indexLowerJ0 = 2;
    public static final int indexLowerJ1 = 9;
    public static final int indexLowerJ2 = 7;
    public static final int indexLowerJ4 = 8;
    public static final int indexLowerJ6 = 3;
    public static final int indexLowerJ8 = 51;
    public static final int indexLowerK0 = 3;
    public static final int indexLowerK1 = 10;
    public static final int indexLowerK2 = 8;
    public static final int indexLowerK4 = 9;
    public static final int indexLowerK6 = 4;
    public static final int indexLowerK7 = 0;
    public static final int indexLowerK8 = 52;
    /**
     * The names ending in _lower run from 0 for indexL_lower to 8 for indexT_lower, one per
     * letter, while indexW_lower, indexX_lower and indexY_lower restart at 0, 1 and 2, so the two
     * runs count from separate starting points.
     */
    public static final int indexL_lower = 0;
    public static final int indexLowerL0 = 4;
    public static final int indexLowerL1 = 11;
    public static final int indexLowerL2 = 9;
    public static final int indexLowerL4 = 10;
    public static final int indexLowerL6 = 5;
    public static final int indexLowerL7 = 1;
    public static final int indexLowerL8 = 53;
    public static final int indexM_lower = 1;
    public static final int indexLowerM0 = 5;
    public static final int indexLowerM1 = 12;
    public static final int indexLowerM2 = 10;
    public static final int indexLowerM6 = 6;
    public static final int indexLowerM7 = 2;
    public static final int indexLowerM8 = 54;
    public static final int indexN_lower = 2;
    public static final int indexLowerN0 = 6;
    public static final int indexLowerN1 = 13;
    public static final int indexLowerN2 = 11;
    public static final int indexLowerN4 = 0;
    public static final int indexLowerN6 = 7;
    public static final int indexLowerN7 = 3;
    public static final int indexLowerN8 = 55;
    public static final int indexO_lower = 3;
    public static final int indexLowerO0 = 7;
    public static final int indexLowerO1 = 14;
    public static final int indexLowerO2 = 12;
    public static final int indexLowerO4 = 1;
    public static final int indexLowerO6 = 8;
    public static final int indexLowerO7 = 4;
    public static final int indexLowerO8 = 56;
    public static final int indexP_lower = 4;
    public static final int indexLowerP0 = 8;
    public static final int indexLowerP1 = 15;
    public static final int indexLowerP2 = 13;
    public static final int indexLowerP4 = 2;
    public static final int indexLowerP6 = 9;
    public static final int indexLowerP7 = 5;
    public static final int indexLowerP8 = 57;
    public static final int indexQ_lower = 5;
    public static final int indexLowerQ0 = 9;
    public static final int indexLowerQ1 = 16;
    public static final int indexLowerQ2 = 14;
    public static final int indexLowerQ4 = 3;
    public static final int indexLowerQ7 = 6;
    public static final int indexLowerQ8 = 58;
    public static final int indexR_lower = 6;
    public static final int indexLowerR1 = 17;
    public static final int indexLowerR2 = 15;
    public static final int indexLowerR4 = 4;
    public static final int indexLowerR5 = 0;
    public static final int indexLowerR7 = 7;
    public static final int indexLowerR8 = 59;
    public static final int indexS_lower = 7;
    public static final int indexLowerS1 = 18;
    public static final int indexLowerS2 = 16;
    public static final int indexLowerS4 = 5;
    public static final int indexLowerS5 = 1;
    public static final int indexLowerS6 = 2;
    public static final int indexLowerS7 = 8;
    public static final int indexLowerS8 = 60;
    public static final int indexT_lower = 8;
    public static final int indexLowerT0 = 0;
    public static final int indexLowerT1 = 19;
    public static final int indexLowerT2 = 17;
    public static final int indexLowerT4 = 6;
    public static final int indexLowerT5 = 2;
    public static final int indexLowerT6 = 3;
    public static final int indexLowerT7 = 9;
    public static final int indexLowerT8 = 61;
    public static final int indexLowerU0 = 1;
    public static final int indexLowerU1 = 20;
    public static final int indexLowerU2 = 18;
    public static final int indexLowerU4 = 7;
    public static final int indexLowerU5 = 3;
    public static final int indexLowerU6 = 4;
    public static final int indexLowerU7 = 10;
    public static final int indexLowerU8 = 64;
    public static final int indexLowerV0 = 2;
    public static final int indexLowerV1 = 21;
    public static final int indexLowerV2 = 19;
    public static final int indexLowerV3 = 0;
    public static final int indexLowerV4 = 8;
    public static final int indexLowerV5 = 4;
    public static final int indexLowerV6 = 5;
    public static final int indexLowerV7 = 11;
    public static final int indexLowerV8 = 65;
    public static final int indexW_lower = 0;
    public static final int indexLowerW1 = 22;
    public static final int indexLowerW2 = 20;
    public static final int indexLowerW3 = 1;
    public static final int indexLowerW4 = 9;
    public static final int indexLowerW6 = 6;
    public static final int indexLowerW7 = 12;
    public static final int indexLowerW8 = 66;
    public static final int indexX_lower = 1;
    public static final int indexLowerX0 = 0;
    public static final int indexLowerX1 = 23;
    public static final int indexLowerX2 = 21;
    public static final int indexLowerX3 = 2;
    public static final int indexLowerX5 = 0;
    public static final int indexLowerX7 = 13;
    public static final int indexLowerX8 = 67;
    public static final int indexY_lower = 2;
    public static final int indexLowerY0 = 1;
    public static final int indexLowerY1 = 24;
    public static final int indexLowerY2 = 22;
    public static final int indexLowerY3 = 3;
    public static final int indexLowerY5 = 1;
    public static final int indexLowerY7 = 14;
    public static final int indexLowerY8 = 68;
    public static final int indexLowerZ0 = 2;
    public static final int indexLowerZ1 = 25;
    public static final int indexLowerZ2 = 23;
    public static final int indexLowerZ3 = 4;
    public static final int indexLowerZ4 = 0;
    public static final int indexLowerZ5 = 2;
    public static final int indexLowerZ7 = 15;
    public static final int indexLowerZ8 = 69;

    /**
     * Holds 29 ids, so valid positions are 0 to 28; for example, position 26 holds 2130969801 and
     * position 28 holds 2130969949. Like every array here, it is final only as a reference. Its
     * elements can still be written, and because all readers share this one instance, callers must
     * treat the contents as read-only. Ids are listed in ascending order, and the blank lines
     * inside the initializer are layout only and create no entries.
     */
    public static final int[] attrIdsA = {
            2130968658,
            2130968665,
            2130968666,

            2130968941,
            2130968942,
            2130968943,
            2130968944,
            2130968945,
            2130968946,

            2130968989,

            2130969021,
            2130969022,

            2130969065,

            2130969201,
            2130969209,
            2130969217,
            2130969218,
            2130969222,
            2130969237,
            2130969263,

            2130969384,

            2130969547,
            2130969609,
            2130969628,
            2130969629,

            2130969797,
            2130969801,

            2130969935,
            2130969949,
    };
    /**
     * A single id, so only position 0 is valid; the same id also opens attrIdsKK2, attrIdsP3 and
     * attrIdsOO5, where it likewise sits at position 0.
     */
    public static final int[] attrIdsB = {
            16842931,
    };
    /**
     * One id at position 0. The same value is at position 0 of attrIdsWW0, position 11 of
     * attrIdsFF2 and attrIdsII2, and position 4 of attrIdsJ8, so a shared id does not mean a
     * shared position.
     */
    public static final int[] attrIdsC = {
            16843071,
    };
    /**
     * Empty, so its length is 0 and every index, including 0, is out of range. It can be passed
     * where an array is expected or have its length tested, but no element can be read from it.
     */
    public static final int[] attrIdsD = {};
    /**
     * Six ids at positions 0 to 5. Five of them also appear in attrIdsA: the first two are at the
     * same positions, but 2130969801 is at 4 here and at 26 there, so an index chosen for one
     * array cannot be reused on the other.
     */
    public static final int[] attrIdsE = {
            2130968658,
            2130968665,

            2130968858,

            2130969201,
            2130969801,
            2130969949,
    };
    /**
     * Two ids, so only positions 0 and 1 are valid; 2130969244 is at position 1.
     */
    public static final int[] attrIdsF = {
            2130969099,
            2130969244,
    };
    /**
     * Eight ids at positions 0 to 7. The one smaller id comes first, followed by seven larger ids
     * in ascending order.
     */
    public static final int[] attrIdsG = {
            16842994,

            2130968734,
            2130968737,

            2130969373,
            2130969374,
            2130969542,
            2130969723,
            2130969741,
    };
    /**
     * Six ids at positions 0 to 5, with the same values in the same order as attrIdsMM6. They are
     * still two separate array objects, so == between them is false and a write to one does not
     * show in the other.
     */
    public static final int[] attrIdsH = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533,
    };
    /**
     * Two ids: position 0 holds 16842960, which also opens attrIdsLL6, and position 1 holds
     * 16843161, the single entry of attrIdsNN6 and the first entry of attrIdsJ.
     */
    public static final int[] attrIdsI = {
            16842960,
            16843161,
    };
    /**
     * Four ids at positions 0 to 3. The last three are consecutive values, so position k, for k
     * from 1 to 3, holds 16843848 plus k.
     */
    public static final int[] attrIdsJ = {
            16843161,
            16843849,
            16843850,
            16843851,
    };
    /**
     * Nine ids at positions 0 to 8: three smaller ids, then six larger ones in ascending order, so
     * position 3 holds 2130969065 and position 8 holds 2130969786.
     */
    public static final int[] attrIdsK = {
            16842964,

            16843919,
            16844096,

            2130969065,
            2130969100,

            2130969362,
            2130969363,
            2130969364,

            2130969786,
    };
    /**
     * Four ids at positions 0 to 3, in two adjacent pairs: 2130969777 and 2130969778, then
     * 2130969782 and 2130969783.
     */
    public static final int[] attrIdsU = {
            2130969777,
            2130969778,
            2130969782,
            2130969783,
    };
    /**
     * Three consecutive ids, so position k holds 2130969359 plus k, for k from 0 to 2.
     */
    public static final int[] attrIdsV = {
            2130969359,
            2130969360,
            2130969361,
    };
    /**
     * Empty like attrIdsD, with length 0, so any indexed read throws
     * ArrayIndexOutOfBoundsException. It is a distinct object from attrIdsD even though both hold
     * nothing.
     */
    public static final int[] attrIdsZ = {};
    /**
     * Four ids at positions 0 to 3; the last two are adjacent values, 2130969932 at 2 and
     * 2130969933 at 3.
     */
    public static final int[] attrIdsAA = {
            16843033,

            2130969762,
            2130969932,
            2130969933,
    };
    /**
     * Four ids: one smaller id at position 0, then the consecutive run 2130969925 to 2130969927 at
     * positions 1 to 3, where position k holds 2130969924 plus k.
     */
    public static final int[] attrIdsBB = {
            16843074,

            2130969925,
            2130969926,
            2130969927,
    };
    /**
     * Seven ids at positions 0 to 6. Positions 1 to 4 hold the consecutive values 16843117 to
     * 16843120, and positions 5 and 6 hold 16843666 and 16843667.
     */
    public static final int[] attrIdsCC = {
            16842804,

            16843117,
            16843118,
            16843119,
            16843120,

            16843666,
            16843667,
    };
    /**
     * 22 ids at positions 0 to 21. After the first id, 2130968650 to 2130968654 fill positions 1
     * to 5. The run starting with 2130969043 at position 6 skips 2130969047, so position 10 holds
     * 2130969048 and not the 2130969047 that counting on from position 6 would give.
     */
    public static final int[] attrIdsDD = {
            16842804,

            2130968650,
            2130968651,
            2130968652,
            2130968653,
            2130968654,

            2130969043,
            2130969044,
            2130969045,
            2130969046,
            2130969048,
            2130969049,
            2130969050,
            2130969051,

            2130969069,
            2130969142,
            2130969178,
            2130969187,

            2130969293,
            2130969366,

            2130969854,
            2130969903,
    };
    /**
     * The longest array here, with 127 ids at positions 0 to 126. Two smaller ids lead, then runs
     * of larger ids broken by skipped values: for example, 2130968577 to 2130968589 fill positions
     * 2 to 14 and 2130968591 to 2130968607 fill 15 to 31. An edit anywhere in the middle moves
     * every later position.
     */
    public static final int[] attrIdsEE = {
            16842839,
            16842926,

            2130968577,
            2130968578,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968589,

            2130968591,
            2130968592,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,

            2130968608,
            2130968609,

            2130968615,

            2130968621,
            2130968622,
            2130968623,
            2130968624,

            2130968648,

            2130968706,

            2130968726,
            2130968727,
            2130968728,
            2130968729,
            2130968730,

            2130968739,
            2130968740,

            2130968806,
            2130968817,

            2130968871,
            2130968872,
            2130968873,

            2130968875,
            2130968876,
            2130968877,
            2130968878,

            2130968903,
            2130968905,
            2130968927,
            2130968956,

            2130969012,

            2130969017,
            2130969018,
            2130969024,

            2130969029,

            2130969056,
            2130969057,

            2130969061,
            2130969062,
            2130969064,
            2130969217,
            2130969235,

            2130969369,
            2130969370,
            2130969371,
            2130969372,

            2130969375,
            2130969376,
            2130969377,
            2130969378,
            2130969379,
            2130969380,
            2130969381,
            2130969382,
            2130969383,

            2130969577,
            2130969578,
            2130969579,

            2130969608,
            2130969610,
            2130969634,
            2130969636,
            2130969637,
            2130969638,

            2130969680,
            2130969685,
            2130969687,
            2130969688,

            2130969752,
            2130969753,

            2130969816,

            2130969877,
            2130969879,
            2130969880,
            2130969881,
            2130969883,
            2130969884,
            2130969885,
            2130969886,

            2130969892,
            2130969893,

            2130969952,
            2130969953,
            2130969955,
            2130969956,

            2130970001,

            2130970011,
            2130970012,
            2130970013,
            2130970014,
            2130970015,
            2130970016,
            2130970017,
            2130970018,
            2130970019,
            2130970020,
    };
    /**
     * 27 ids at positions 0 to 26. Positions 2 to 6 hold 2130968669 to 2130968673 and positions 7
     * to 17 hold 2130968675 to 2130968685, so 2130968674 is absent and position 7 holds
     * 2130968675.
     */
    public static final int[] attrIdsFF = {
            2130968647,
            2130968659,

            2130968669,
            2130968670,
            2130968671,
            2130968672,
            2130968673,

            2130968675,
            2130968676,
            2130968677,
            2130968678,
            2130968679,
            2130968680,
            2130968681,
            2130968682,
            2130968683,
            2130968684,
            2130968685,

            2130969219,
            2130969220,
            2130969292,

            2130969464,
            2130969468,

            2130969555,
            2130969557,
            2130969999,
            2130970000,
    };
    /**
     * Ten ids at positions 0 to 9: one smaller id, six larger ones, then 2130969965, 2130969968
     * and 2130969975 at positions 7 to 9.
     */
    public static final int[] attrIdsH0 = {
            16843065,

            2130969206,
            2130969238,
            2130969243,
            2130969494,
            2130969714,
            2130969716,

            2130969965,
            2130969968,
            2130969975,
    };
    /**
     * 17 ids at positions 0 to 16. Positions 3 to 9 hold the consecutive values 2130969120 to
     * 2130969126, so position k in that stretch holds 2130969117 plus k.
     */
    public static final int[] attrIdsR0 = {
            2130968619,
            2130968667,

            2130969065,
            2130969120,
            2130969121,
            2130969122,
            2130969123,
            2130969124,
            2130969125,
            2130969126,

            2130969210,

            2130969489,
            2130969546,
            2130969569,
            2130969571,
            2130969572,
            2130969645,
    };
    /**
     * Five ids at positions 0 to 4. The last two, 2130969693 and 2130969701, are the pair that
     * makes up attrIdsO4 and ends several other arrays here.
     */
    public static final int[] attrIdsS0 = {
            16843072,

            2130968933,
            2130969257,
            2130969693,
            2130969701,
    };
    /**
     * 24 ids at positions 0 to 23. Three smaller ids fill 0 to 2, followed by larger ones in
     * ascending order, with 2130969693 at 21 and 2130969701 at 22.
     */
    public static final int[] attrIdsW0 = {
            16843039,
            16843040,
            16843840,

            2130968667,
            2130968694,
            2130968695,
            2130968696,
            2130968697,
            2130968698,
            2130968700,
            2130968701,
            2130968702,
            2130968703,

            2130969195,
            2130969411,
            2130969412,
            2130969413,
            2130969569,
            2130969571,
            2130969572,
            2130969576,
            2130969693,

            2130969701,
            2130969713,
    };
    /**
     * A single id, readable only at position 0.
     */
    public static final int[] attrIdsUU0 = {
            2130968628,
    };
    /**
     * Two ids, at positions 0 and 1.
     */
    public static final int[] attrIdsVV0 = {
            2130969633,
            2130969711,
    };
    /**
     * 13 ids at positions 0 to 12. Two smaller ids come first. Positions 2 to 7 hold 2130968743 to
     * 2130968749 without 2130968746. Positions 8 to 12 hold five of the seven consecutive values
     * that attrIdsQ6 lists at its positions 0 to 6.
     */
    public static final int[] attrIdsWW0 = {
            16843071,
            16843072,

            2130968743,
            2130968744,
            2130968745,
            2130968747,
            2130968748,
            2130968749,

            2130968947,
            2130968948,
            2130968950,
            2130968951,
            2130968953,
    };
    /**
     * A single id at position 0.
     */
    public static final int[] attrIdsXX0 = {
            2130968751,
    };
    /**
     * Four ids: one smaller id, then the consecutive values 2130968803 to 2130968805 at positions
     * 1 to 3.
     */
    public static final int[] attrIdsZZ0 = {
            16843016,

            2130968803,
            2130968804,
            2130968805,
    };
    /**
     * 42 ids at positions 0 to 41: seven smaller ids at 0 to 6, 25 ids from 2130968809 to
     * 2130968857 at 7 to 31, and ten more from 2130969083 to 2130969904 at 32 to 41.
     */
    public static final int[] attrIdsA1 = {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,

            2130968809,
            2130968810,
            2130968814,
            2130968815,
            2130968818,
            2130968819,
            2130968820,
            2130968822,
            2130968823,
            2130968824,
            2130968825,
            2130968826,
            2130968827,
            2130968828,
            2130968833,
            2130968834,
            2130968835,
            2130968837,
            2130968851,
            2130968852,
            2130968853,
            2130968854,
            2130968855,
            2130968856,
            2130968857,

            2130969083,
            2130969207,
            2130969223,
            2130969228,
            2130969650,
            2130969693,
            2130969701,
            2130969719,
            2130969894,
            2130969904,
    };
    /**
     * Seven ids at positions 0 to 6. Positions 1 to 3 hold 2130968829 to 2130968831, and
     * 2130969690 and 2130969744 at positions 4 and 6 also appear in attrIdsXX3 at 2 and 3.
     */
    public static final int[] attrIdsPP1 = {
            2130968808,
            2130968829,
            2130968830,
            2130968831,

            2130969690,
            2130969742,
            2130969744,
    };
    /**
     * Three ids at positions 0 to 2; the two at positions 1 and 2 are adjacent values.
     */
    public static final int[] attrIdsQQ1 = {
            2130969239,
            2130969241,
            2130969242,
    };
    /**
     * Two ids, 2130968847 at position 0 and 2130968850 at position 1.
     */
    public static final int[] attrIdsUU1 = {
            2130968847,
            2130968850,
    };
    /**
     * Three ids at positions 0 to 2; the id at position 1 is the single entry of attrIdsU5.
     */
    public static final int[] attrIdsXX1 = {
            2130968848,

            2130969442,
            2130969691,
    };
    /**
     * 24 ids at positions 0 to 23. The run 2130969102 to 2130969109 fills positions 4 to 11, so
     * position k there holds 2130969098 plus k.
     */
    public static final int[] attrIdsB2 = {
            2130968862,
            2130968863,
            2130968864,

            2130968954,

            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969106,
            2130969107,
            2130969108,
            2130969109,

            2130969119,
            2130969189,
            2130969467,

            2130969669,
            2130969671,
            2130969787,

            2130969935,
            2130969937,
            2130969938,
            2130969945,
            2130969948,
            2130969951,
    };
    /**
     * Two adjacent ids, 2130969303 at 0 and 2130969304 at 1.
     */
    public static final int[] attrIdsAA2 = {
            2130969303,
            2130969304,
    };
    /**
     * Five ids: three smaller ones at positions 0 to 2, then 2130968629 and 2130969288 at 3 and 4.
     * Position 0 holds the id that is at position 0 of attrIdsF3 and at position 2 of attrIdsQ5.
     */
    public static final int[] attrIdsDD2 = {
            16843173,
            16843551,
            16844359,

            2130968629,
            2130969288,
    };
    /**
     * Four ids at positions 0 to 3. The first two match attrIdsY4 position for position, but
     * 2130968741 is at 2 here and at 5 there.
     */
    public static final int[] attrIdsEE2 = {
            16843015,

            2130968731,
            2130968741,
            2130968742,
    };
    /**
     * 109 ids at positions 0 to 108. The first 13 match attrIdsII2 position for position, but II2
     * then inserts 16843189 and 16843190, so 16843551 is at 13 here and at 15 there. II2 also adds
     * 2130969010 further on, which widens the shift to three, so 2130969042 is at 33 here and at
     * 36 there.
     */
    public static final int[] attrIdsFF2 = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,

            2130968635,
            2130968689,
            2130968690,
            2130968691,
            2130968801,
            2130968937,
            2130969042,

            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969166,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969172,
            2130969173,
            2130969174,
            2130969175,
            2130969176,

            2130969305,
            2130969306,
            2130969307,
            2130969308,
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969313,
            2130969314,
            2130969315,
            2130969316,
            2130969317,
            2130969318,
            2130969319,
            2130969320,
            2130969321,
            2130969322,
            2130969323,
            2130969324,
            2130969325,
            2130969326,
            2130969327,
            2130969328,
            2130969329,
            2130969330,
            2130969331,
            2130969332,
            2130969333,
            2130969334,
            2130969335,
            2130969336,
            2130969337,
            2130969338,
            2130969339,
            2130969340,
            2130969341,
            2130969342,
            2130969343,
            2130969344,
            2130969345,
            2130969346,

            2130969348,
            2130969349,
            2130969350,
            2130969351,
            2130969352,
            2130969353,
            2130969354,
            2130969355,

            2130969536,
            2130969537,
            2130969585,
            2130969593,

            2130969979,
            2130969981,
            2130970002,
    };
    /**
     * 90 ids at positions 0 to 89. Its run of 42 consecutive values from 2130969305 to 2130969346
     * starts at position 39 here, at 52 in attrIdsFF2 and at 55 in attrIdsII2, so an index into
     * that run has to be chosen separately for each array.
     */
    public static final int[] attrIdsGG2 = {
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843840,

            2130968689,
            2130968690,
            2130968691,
            2130968801,
            2130968934,
            2130968937,

            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969166,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969172,
            2130969173,
            2130969174,
            2130969175,
            2130969176,

            2130969297,
            2130969305,
            2130969306,
            2130969307,
            2130969308,
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969313,
            2130969314,
            2130969315,
            2130969316,
            2130969317,
            2130969318,
            2130969319,
            2130969320,
            2130969321,
            2130969322,
            2130969323,
            2130969324,
            2130969325,
            2130969326,
            2130969327,
            2130969328,
            2130969329,
            2130969330,
            2130969331,
            2130969332,
            2130969333,
            2130969334,
            2130969335,
            2130969336,
            2130969337,
            2130969338,
            2130969339,
            2130969340,
            2130969341,
            2130969342,
            2130969343,
            2130969344,
            2130969345,
            2130969346,

            2130969348,
            2130969349,
            2130969350,
            2130969351,
            2130969352,
            2130969353,
            2130969354,
            2130969355,

            2130969358,
    };
    /**
     * Two ids, at positions 0 and 1.
     */
    public static final int[] attrIdsHH2 = {
            2130968939,

            2130969598,
    };
    /**
     * 111 ids at positions 0 to 110, making it the second-longest array here. It ends with
     * 2130969981 at position 110, whereas attrIdsFF2 carries 2130970002 after that value.
     */
    public static final int[] attrIdsII2 = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,

            2130968635,
            2130968689,
            2130968690,
            2130968691,
            2130968801,
            2130968937,
            2130969010,
            2130969042,

            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969166,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969172,
            2130969173,
            2130969174,
            2130969175,
            2130969176,

            2130969305,
            2130969306,
            2130969307,
            2130969308,
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969313,
            2130969314,
            2130969315,
            2130969316,
            2130969317,
            2130969318,
            2130969319,
            2130969320,
            2130969321,
            2130969322,
            2130969323,
            2130969324,
            2130969325,
            2130969326,
            2130969327,
            2130969328,
            2130969329,
            2130969330,
            2130969331,
            2130969332,
            2130969333,
            2130969334,
            2130969335,
            2130969336,
            2130969337,
            2130969338,
            2130969339,
            2130969340,
            2130969341,
            2130969342,
            2130969343,
            2130969344,
            2130969345,
            2130969346,

            2130969348,
            2130969349,
            2130969350,
            2130969351,
            2130969352,
            2130969353,
            2130969354,
            2130969355,

            2130969536,
            2130969537,
            2130969585,
            2130969593,

            2130969979,
            2130969981,
    };
    /**
     * Two ids, 2130969287 at 0 and 2130969785 at 1.
     */
    public static final int[] attrIdsJJ2 = {
            2130969287,
            2130969785,
    };
    /**
     * Seven ids at positions 0 to 6. Positions 1 to 3 hold 2130969300 to 2130969302, followed by
     * 2130969347 at 4 and the adjacent 2130969356 and 2130969357 at 5 and 6.
     */
    public static final int[] attrIdsKK2 = {
            16842931,

            2130969300,
            2130969301,
            2130969302,

            2130969347,
            2130969356,
            2130969357,
    };
    /**
     * Nine ids at positions 0 to 8. The run from 2130968983 at position 1 to 2130968991 at
     * position 8 skips 2130968989, so position 6 holds 2130968988 and position 7 holds 2130968990.
     */
    public static final int[] attrIdsLL2 = {
            2130968646,

            2130968983,
            2130968984,
            2130968985,
            2130968986,
            2130968987,
            2130968988,
            2130968990,
            2130968991,
    };
    /**
     * Eight ids at positions 0 to 7, spread widely in value from 2130968642 at 0 to 2130969906 at
     * 7.
     */
    public static final int[] attrIdsMM2 = {
            2130968642,
            2130968643,

            2130968686,

            2130968870,

            2130969047,

            2130969194,

            2130969751,

            2130969906,
    };
    /**
     * A single id, 2130969065, at position 0. The same id appears in many other arrays here at
     * differing positions, for example 12 in attrIdsA and 2 in attrIdsR0.
     */
    public static final int[] attrIdsNN2 = {
            2130969065,
    };
    /**
     * Seven ids at positions 0 to 6, with 2130969065 at position 1 and the adjacent 2130969110 and
     * 2130969111 at 2 and 3.
     */
    public static final int[] attrIdsOO2 = {
            2130968861,
            2130969065,
            2130969110,
            2130969111,
            2130969207,
            2130969719,
            2130969733,
    };
    /**
     * Two adjacent ids; position 0 holds 2130968692, the single entry of attrIdsTT2.
     */
    public static final int[] attrIdsPP2 = {
            2130968692,
            2130968693,
    };
    /**
     * 17 ids at positions 0 to 16, with one smaller id first and the rest ascending. The pair
     * 2130969693 and 2130969701 sits at positions 13 and 14.
     */
    public static final int[] attrIdsSS2 = {
            16842766,

            2130968667,
            2130968668,

            2130968705,

            2130969065,
            2130969083,
            2130969127,
            2130969128,
            2130969207,
            2130969221,

            2130969466,

            2130969626,
            2130969650,
            2130969693,
            2130969701,
            2130969719,

            2130969990,
    };
    /**
     * A single id, equal to position 0 of attrIdsPP2.
     */
    public static final int[] attrIdsTT2 = {
            2130968692,
    };
    /**
     * Two ids, at positions 0 and 1.
     */
    public static final int[] attrIdsVV2 = {
            2130969274,
            2130969367,
    };
    /**
     * Seven consecutive ids, so position k holds 2130969179 plus k, for k from 0 to 6.
     */
    public static final int[] attrIdsWW2 = {
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
    };
    /**
     * Ten ids at positions 0 to 9: five smaller ids, then 2130969177, the adjacent 2130969186 to
     * 2130969188, and 2130969986 last.
     */
    public static final int[] attrIdsXX2 = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,

            2130969177,
            2130969186,
            2130969187,
            2130969188,

            2130969986,
    };
    /**
     * Three ids: two smaller ones at positions 0 and 1 and 2130969191 at 2.
     */
    public static final int[] attrIdsYY2 = {
            16843017,
            16843264,

            2130969191,
    };
    /**
     * Three ids. attrIdsD3 is the same list without 16842960, so 16842961 is at position 2 here
     * and at position 1 there.
     */
    public static final int[] attrIdsC3 = {
            16842755,
            16842960,
            16842961,
    };
    /**
     * Two ids at positions 0 and 1; the first matches position 0 of attrIdsC3.
     */
    public static final int[] attrIdsD3 = {
            16842755,
            16842961,
    };
    /**
     * 12 ids at positions 0 to 11; positions 8 to 11 hold the consecutive values 16844048 to
     * 16844051.
     */
    public static final int[] attrIdsE3 = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,

            16844048,
            16844049,
            16844050,
            16844051,
    };
    /**
     * Two ids; the second, 16844052, is one above the last entry of attrIdsE3.
     */
    public static final int[] attrIdsF3 = {
            16843173,
            16844052,
    };
    /**
     * Nine ids at positions 0 to 8. Positions 5 to 7 hold 2130969664, 2130969665 and 2130969667,
     * and 2130970004 closes the list at 8.
     */
    public static final int[] attrIdsG3 = {
            2130968631,

            2130968724,

            2130968955,

            2130968977,

            2130969567,
            2130969664,
            2130969665,
            2130969667,

            2130970004,
    };
    /**
     * Eight ids at positions 0 to 7. The first six also appear, in the same order, at positions 14
     * to 19 of attrIdsW0.
     */
    public static final int[] attrIdsH3 = {
            2130969411,
            2130969412,
            2130969413,
            2130969569,
            2130969571,
            2130969572,
            2130969574,
            2130969576,
    };
    /**
     * 18 ids at positions 0 to 17. The consecutive values 16843551 to 16843560 fill positions 0 to
     * 9, followed by two more smaller ids and six larger ones.
     */
    public static final int[] attrIdsI3 = {
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,

            2130968982,

            2130969193,
            2130969536,
            2130969538,
            2130969979,
            2130969981,
    };
    /**
     * 20 ids at positions 0 to 19. attrIdsL3 has the same length and the same first 16 entries,
     * but from position 16 on its values are one lower: position 16 holds 2130970006 here and
     * 2130970005 there.
     */
    public static final int[] attrIdsJ3 = {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,

            2130968982,

            2130969193,
            2130969536,
            2130969538,
            2130969979,
            2130969981,
            2130970006,
            2130970007,
            2130970008,
            2130970009,
    };
    /**
     * 12 ids at positions 0 to 11, ascending. Positions 6 to 9 hold the consecutive values
     * 2130969587 to 2130969590.
     */
    public static final int[] attrIdsK3 = {
            2130968982,
            2130969042,

            2130969193,
            2130969285,
            2130969538,

            2130969585,
            2130969587,
            2130969588,
            2130969589,
            2130969590,
            2130969745,
            2130969979,
    };
    /**
     * Same length as attrIdsJ3 and identical to it up to position 15. Positions 16 to 19 run from
     * 2130970005 to 2130970008 instead of 2130970006 to 2130970009.
     */
    public static final int[] attrIdsL3 = {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,

            2130968982,

            2130969193,
            2130969536,
            2130969538,
            2130969979,
            2130969981,
            2130970005,
            2130970006,
            2130970007,
            2130970008,
    };
    /**
     * Ten ids at positions 0 to 9. Positions 1 to 3 hold 2130969538 to 2130969540, and the last
     * three hold 2130969983 to 2130969985.
     */
    public static final int[] attrIdsM3 = {
            2130969193,
            2130969538,
            2130969539,
            2130969540,
            2130969558,
            2130969560,
            2130969561,

            2130969983,
            2130969984,
            2130969985,
    };
    /**
     * 67 ids at positions 0 to 66. Nine smaller ids come first, then 2130968689 at position 9. The
     * run from 2130969305 starts at position 14 and skips 2130969336, so from position 45 on each
     * id sits one place earlier than counting from 2130969305 would give: position 45 holds
     * 2130969337.
     */
    public static final int[] attrIdsN3 = {
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968689,

            2130968690,
            2130968691,
            2130968801,
            2130968937,
            2130969305,
            2130969306,
            2130969307,
            2130969308,
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969313,
            2130969314,
            2130969315,
            2130969316,
            2130969317,
            2130969318,
            2130969319,
            2130969320,
            2130969321,
            2130969322,
            2130969323,
            2130969324,
            2130969325,
            2130969326,
            2130969327,
            2130969328,
            2130969329,
            2130969330,
            2130969331,
            2130969332,
            2130969333,
            2130969334,
            2130969335,
            2130969337,
            2130969338,
            2130969339,
            2130969340,
            2130969341,
            2130969342,
            2130969343,
            2130969344,
            2130969345,
            2130969346,

            2130969348,
            2130969349,
            2130969350,
            2130969351,
            2130969352,
            2130969353,
            2130969354,
            2130969355,
            2130969465,
            2130969470,
            2130969493,
            2130969497,
    };
    /**
     * Nine ids at positions 0 to 8; positions 2 to 4 hold the consecutive values 16843046 to
     * 16843048.
     */
    public static final int[] attrIdsO3 = {
            16842927,
            16842948,

            16843046,
            16843047,
            16843048,

            2130969022,
            2130969027,

            2130969471,
            2130969717,
    };
    /**
     * Four smaller ids at positions 0 to 3, starting with the single entry of attrIdsB.
     */
    public static final int[] attrIdsP3 = {
            16842931,
            16842996,
            16842997,
            16843137,
    };
    /**
     * Three ids at positions 0 to 2; 2130969974 at position 2 is also the last entry of attrIdsX6.
     */
    public static final int[] attrIdsQ3 = {
            2130969236,
            2130969240,
            2130969974,
    };
    /**
     * Two adjacent ids, 16843436 at 0 and 16843437 at 1.
     */
    public static final int[] attrIdsR3 = {
            16843436,
            16843437,
    };
    /**
     * Five ids: positions 0 to 3 hold 2130968660 to 2130968663, and position 4 holds 2130968667.
     */
    public static final int[] attrIdsS3 = {
            2130968660,
            2130968661,
            2130968662,
            2130968663,
            2130968667,
    };
    /**
     * Six consecutive ids, so position k holds 2130969414 plus k, for k from 0 to 5.
     */
    public static final int[] attrIdsT3 = {
            2130969414,
            2130969415,
            2130969416,
            2130969417,
            2130969418,
            2130969419,
    };
    /**
     * Seven ids at positions 0 to 6; positions 3 to 6 hold the consecutive values 2130969737 to
     * 2130969740.
     */
    public static final int[] attrIdsU3 = {
            16843296,
            16843916,

            2130969055,

            2130969737,
            2130969738,
            2130969739,
            2130969740,
    };
    /**
     * 22 ids at positions 0 to 21. Positions 1 to 4 hold 16843191 to 16843194, the same four
     * values that fill positions 0 to 3 of attrIdsM4.
     */
    public static final int[] attrIdsCC3 = {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,

            2130968667,
            2130968668,

            2130968965,
            2130969065,
            2130969222,
            2130969224,
            2130969225,
            2130969226,
            2130969229,
            2130969230,

            2130969650,
            2130969693,
            2130969701,
            2130969789,
            2130969790,

            2130969950,
    };
    /**
     * Four ids at positions 0 to 3. 2130969690 and 2130969744 at positions 2 and 3 are also in
     * attrIdsPP1, at its positions 4 and 6.
     */
    public static final int[] attrIdsXX3 = {
            16842766,
            2130968807,
            2130969690,
            2130969744,
    };
    /**
     * 11 ids at positions 0 to 10. Positions 2 to 5 hold 2130968995 to 2130968998, and positions 8
     * to 10 hold 2130970021 to 2130970023.
     */
    public static final int[] attrIdsC4 = {
            16843277,
            2130968667,
            2130968995,
            2130968996,
            2130968997,
            2130968998,

            2130969553,
            2130969635,

            2130970021,
            2130970022,
            2130970023,
    };
    /**
     * Ten ids at positions 0 to 9. 2130969267 and 2130969268 at positions 5 and 6 are also
     * adjacent entries of attrIdsOO5.
     */
    public static final int[] attrIdsM4 = {
            16843191,
            16843192,
            16843193,
            16843194,

            2130969255,
            2130969267,
            2130969268,
            2130969275,
            2130969276,
            2130969281,
    };
    /**
     * 13 ids at positions 0 to 12. Positions 3 to 6 hold 2130968811 to 2130968814, and the last
     * two, 2130969789 and 2130969790, also end attrIdsQ6.
     */
    public static final int[] attrIdsX4 = {
            16843237,

            2130968746,
            2130968809,
            2130968811,
            2130968812,
            2130968813,
            2130968814,

            2130969650,
            2130969693,
            2130969701,

            2130969779,
            2130969789,
            2130969790,
    };
    /**
     * 11 ids at positions 0 to 10. The first two match attrIdsEE2 position for position, and the
     * last, 2130969992, is the single entry of attrIdsQQ6.
     */
    public static final int[] attrIdsY4 = {
            16843015,

            2130968731,
            2130968733,
            2130968735,
            2130968736,
            2130968741,
            2130968800,
            2130968816,

            2130969087,
            2130969094,

            2130969992,
    };
    /**
     * Two adjacent ids, 2130969780 at 0 and 2130969781 at 1.
     */
    public static final int[] attrIdsJ4 = {
            2130969780,
            2130969781,
    };
    /**
     * Five ids at positions 0 to 4; 2130969025 and 2130969026 at positions 1 and 2 are also
     * adjacent entries of attrIdsOO5.
     */
    public static final int[] attrIdsK4 = {
            2130969023,
            2130969025,
            2130969026,
            2130969028,

            2130969294,
    };
    /**
     * Two ids that both occur in attrIdsY4, at its positions 5 and 10 rather than 0 and 1.
     */
    public static final int[] attrIdsL4 = {
            2130968741,

            2130969992,
    };
    /**
     * The pair 2130969693 and 2130969701 at positions 0 and 1. The same pair sits side by side in
     * many arrays here, for example at 21 and 22 in attrIdsW0 and at 13 and 14 in attrIdsSS2.
     */
    public static final int[] attrIdsO4 = {
            2130969693,
            2130969701,
    };
    /**
     * Seven ids in two consecutive runs: 2130969910 to 2130969913 at positions 0 to 3 and
     * 2130969969 to 2130969971 at 4 to 6.
     */
    public static final int[] attrIdsR4 = {
            2130969910,
            2130969911,
            2130969912,
            2130969913,

            2130969969,
            2130969970,
            2130969971,
    };
    /**
     * Three ids. Positions 1 and 2 hold the same ids as positions 1 and 2 of attrIdsW4, whose
     * position 0 differs.
     */
    public static final int[] attrIdsS4 = {
            16843958,
            16844159,

            2130969366,
    };
    /**
     * Three ids at positions 0 to 2. Its first, 16842804, also opens several other arrays, such as
     * attrIdsCC and attrIdsE8.
     */
    public static final int[] attrIdsW4 = {
            16842804,

            16844159,

            2130969366,
    };
    /**
     * Three ids at positions 0 to 2, ascending.
     */
    public static final int[] attrIdsA5 = {
            2130968667,

            2130968849,
            2130969286,
    };
    /**
     * Five ids at positions 0 to 4, ascending from 2130969385 to 2130969936.
     */
    public static final int[] attrIdsB5 = {
            2130969385,

            2130969387,
            2130969546,
            2130969798,
            2130969936,
    };
    /**
     * Six ids at positions 0 to 5; positions 3 to 5 hold 16843230 to 16843232.
     */
    public static final int[] attrIdsH5 = {
            16842766,

            16842960,

            16843156,
            16843230,
            16843231,
            16843232,
    };
    /**
     * 23 ids at positions 0 to 22: 13 smaller ids at 0 to 12, then ten larger ones ascending from
     * 2130968590 at 13 to 2130969958 at 22.
     */
    public static final int[] attrIdsI5 = {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,

            2130968590,
            2130968610,
            2130968612,
            2130968630,

            2130968940,

            2130969229,
            2130969230,
            2130969556,
            2130969715,
            2130969958,
    };
    /**
     * Nine ids. Positions 1 to 6 hold the consecutive values 16843052 to 16843057, so position k
     * there holds 16843051 plus k.
     */
    public static final int[] attrIdsJ5 = {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,

            2130969625,
            2130969791,
    };
    /**
     * Six consecutive ids, so position k holds 2130969498 plus k, for k from 0 to 5.
     */
    public static final int[] attrIdsK5 = {
            2130969498,
            2130969499,
            2130969500,
            2130969501,
            2130969502,
            2130969503,
    };
    /**
     * Six ids at positions 0 to 5, ascending; 2130969979 at position 5 also appears in attrIdsFF2,
     * attrIdsII2 and attrIdsK3.
     */
    public static final int[] attrIdsL5 = {
            2130968635,
            2130969042,

            2130969535,
            2130969537,
            2130969585,
            2130969979,
    };
    /**
     * Two ids, at positions 0 and 1.
     */
    public static final int[] attrIdsM5 = {
            2130969559,
            2130969562,
    };
    /**
     * Six ids at positions 0 to 5, ascending; 2130969297 at position 2 also appears in attrIdsGG2.
     */
    public static final int[] attrIdsN5 = {
            2130968639,
            2130968979,

            2130969297,

            2130969504,
            2130969536,
            2130969720,
    };
    /**
     * Two ids; 2130969298 at position 1 also appears in attrIdsL8.
     */
    public static final int[] attrIdsO5 = {
            2130968999,
            2130969298,
    };
    /**
     * Three consecutive ids, with position k holding 2130969851 plus k.
     */
    public static final int[] attrIdsP5 = {
            2130969851,
            2130969852,
            2130969853,
    };
    /**
     * Five ids: three smaller ones at positions 0 to 2, then 2130969410 and 2130969693 at 3 and 4.
     */
    public static final int[] attrIdsQ5 = {
            16843093,
            16843097,
            16843173,

            2130969410,
            2130969693,
    };
    /**
     * 16 ids at positions 0 to 15. Positions 3 to 6 hold 2130969253, 2130969254, 2130969259 and
     * 2130969260, and positions 10 to 13 hold the consecutive values 2130969278 to 2130969281.
     */
    public static final int[] attrIdsW5 = {
            2130968613,
            2130968667,

            2130969065,

            2130969253,
            2130969254,
            2130969259,
            2130969260,

            2130969264,
            2130969265,
            2130969266,

            2130969278,
            2130969279,
            2130969280,
            2130969281,
            2130969291,
            2130969488,
    };
    /**
     * Eight ids at positions 0 to 7, ending with the pair 2130969693 and 2130969701 at 6 and 7.
     */
    public static final int[] attrIdsNN5 = {
            2130969200,
            2130969262,

            2130969490,

            2130969569,
            2130969574,
            2130969576,

            2130969693,
            2130969701,
    };
    /**
     * 36 ids at positions 0 to 35: four smaller ids, then 32 larger ones. Positions 16 to 23 hold
     * the consecutive values 2130969266 to 2130969273.
     */
    public static final int[] attrIdsOO5 = {
            16842931,

            16842964,
            16842973,
            16843039,

            2130968708,
            2130969025,
            2130969026,
            2130969053,
            2130969065,
            2130969200,
            2130969254,
            2130969256,
            2130969258,
            2130969259,
            2130969260,
            2130969261,
            2130969266,
            2130969267,
            2130969268,
            2130969269,
            2130969270,
            2130969271,
            2130969272,
            2130969273,
            2130969277,
            2130969279,
            2130969281,
            2130969282,

            2130969488,

            2130969693,
            2130969701,

            2130969792,
            2130969793,
            2130969794,
            2130969795,

            2130969959,
    };
    /**
     * Two ids, at positions 0 and 1.
     */
    public static final int[] attrIdsPP5 = {
            2130968846,
            2130969849,
    };
    /**
     * 12 ids at positions 0 to 11. The consecutive runs 2130969039 to 2130969041 at 0 to 2 and
     * 2130969960 to 2130969962 at 9 to 11 frame six spread-out ids.
     */
    public static final int[] attrIdsQQ5 = {
            2130969039,
            2130969040,
            2130969041,

            2130969365,
            2130969461,
            2130969469,
            2130969541,
            2130969551,
            2130969563,

            2130969960,
            2130969961,
            2130969962,
    };
    /**
     * Three ids; 16843126 at position 0 is at position 1 of attrIdsKK6.
     */
    public static final int[] attrIdsR5 = {
            16843126,
            16843465,

            2130969566,
    };
    /**
     * A single id at position 0.
     */
    public static final int[] attrIdsS5 = {
            2130969776,
    };
    /**
     * Five ids at positions 0 to 4; 2130970002 at position 4 is also the last entry of attrIdsFF2.
     */
    public static final int[] attrIdsT5 = {
            16842972,
            16843551,

            2130969336,
            2130969536,
            2130970002,
    };
    /**
     * A single id, which is also position 1 of attrIdsXX1.
     */
    public static final int[] attrIdsU5 = {
            2130969442,
    };
    /**
     * Two ids, at positions 0 and 1.
     */
    public static final int[] attrIdsWW5 = {
            2130969495,
            2130969998,
    };
    /**
     * Two ids, at positions 0 and 1.
     */
    public static final int[] attrIdsXX5 = {
            2130969568,
            2130969575,
    };
    /**
     * 12 ids at positions 0 to 11; positions 3 to 7 hold the consecutive values 2130969129 to
     * 2130969133.
     */
    public static final int[] attrIdsYY5 = {
            16842948,
            16842987,
            16842993,

            2130969129,
            2130969130,
            2130969131,
            2130969132,
            2130969133,

            2130969299,

            2130969649,
            2130969750,
            2130969763,
    };
    /**
     * A single id at position 0.
     */
    public static final int[] attrIdsA6 = {
            2130969247,
    };
    /**
     * A single id at position 0.
     */
    public static final int[] attrIdsB6 = {
            2130968699,
    };
    /**
     * 13 ids at positions 0 to 12. Positions 10 and 11 hold the adjacent pair 2130969789 and
     * 2130969790, which also appears in attrIdsX4, attrIdsQ6 and attrIdsCC3.
     */
    public static final int[] attrIdsD6 = {
            16842804,
            16843087,
            16843088,
            2130968667,
            2130969000,
            2130969003,
            2130969065,
            2130969190,
            2130969208,

            2130969546,
            2130969789,
            2130969790,
            2130969934,
    };
    /**
     * 29 ids at positions 0 to 28: seven smaller ids at 0 to 6 and 22 larger ones, from 2130968633
     * at 7 to 2130970003 at 28.
     */
    public static final int[] attrIdsE6 = {
            16842804,
            16842970,
            16843039,
            16843087,
            16843088,
            16843296,

            16843364,

            2130968633,
            2130968634,

            2130968649,
            2130968657,

            2130968667,
            2130968851,
            2130968932,
            2130969002,
            2130969196,
            2130969200,
            2130969208,
            2130969231,
            2130969296,
            2130969631,
            2130969632,
            2130969677,
            2130969678,
            2130969679,
            2130969796,
            2130969805,
            2130969991,
            2130970003,
    };
    /**
     * Ten ids at positions 0 to 9. 2130968960 to 2130968964 fill 0 to 4 and 2130968966 to
     * 2130968970 fill 5 to 9, so position 5 holds 2130968966.
     */
    public static final int[] attrIdsF6 = {
            2130968960,
            2130968961,
            2130968962,
            2130968963,
            2130968964,
            2130968966,
            2130968967,
            2130968968,
            2130968969,
            2130968970,
    };
    /**
     * 11 ids at positions 0 to 10. The seven consecutive values from 2130968947 fill positions 0
     * to 6, so position k there holds 2130968947 plus k.
     */
    public static final int[] attrIdsQ6 = {
            2130968947,
            2130968948,
            2130968949,
            2130968950,
            2130968951,
            2130968952,
            2130968953,

            2130969693,
            2130969701,

            2130969789,
            2130969790,
    };
    /**
     * Eight ids at positions 0 to 7. The first five match the first five of attrIdsW0 position for
     * position, and the last two are 2130969693 and 2130969701.
     */
    public static final int[] attrIdsR6 = {
            16843039,
            16843040,
            16843840,

            2130968667,
            2130968694,
            2130968959,

            2130969693,
            2130969701,
    };
    /**
     * 30 ids at positions 0 to 29, mostly in short consecutive runs such as 2130969907 to
     * 2130969909 at positions 10 to 12.
     */
    public static final int[] attrIdsX6 = {
            16842766,
            16842788,
            16843078,
            16843486,
            16843487,

            2130969198,
            2130969199,

            2130969289,
            2130969290,

            2130969496,

            2130969907,
            2130969908,
            2130969909,

            2130969914,
            2130969915,
            2130969916,

            2130969920,
            2130969921,
            2130969922,
            2130969923,
            2130969924,

            2130969928,
            2130969929,
            2130969930,

            2130969965,
            2130969966,
            2130969967,

            2130969972,
            2130969973,
            2130969974,
    };
    /**
     * Three consecutive ids, with position k holding 2130969747 plus k.
     */
    public static final int[] attrIdsY6 = {
            2130969747,
            2130969748,
            2130969749,
    };
    /**
     * Ten ids at positions 0 to 9, one smaller id first; the last two are 2130969693 and
     * 2130969701.
     */
    public static final int[] attrIdsZ6 = {
            16843039,
            2130968611,
            2130968636,
            2130968664,
            2130968667,
            2130968668,
            2130969065,
            2130969462,
            2130969693,
            2130969701,
    };
    /**
     * Five ids: four smaller ones at positions 0 to 3 and 2130969609 at 4.
     */
    public static final int[] attrIdsKK6 = {
            16842930,
            16843126,
            16843131,
            16843362,

            2130969609,
    };
    /**
     * Two ids; position 1 holds 2130968938, which also opens attrIdsM8.
     */
    public static final int[] attrIdsLL6 = {
            16842960,
            2130968938,
    };
    /**
     * The same six ids in the same order as attrIdsH, held in a separate array object.
     */
    public static final int[] attrIdsMM6 = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533,
    };
    /**
     * A single id, which is position 1 of attrIdsI and position 0 of attrIdsJ.
     */
    public static final int[] attrIdsNN6 = {
            16843161,
    };
    /**
     * A single id at position 0.
     */
    public static final int[] attrIdsOO6 = {
            2130969004,
    };
    /**
     * 14 ids at positions 0 to 13; positions 8 to 10 hold 2130969917 to 2130969919.
     */
    public static final int[] attrIdsPP6 = {
            16843044,
            16843045,
            16843074,

            2130969722,
            2130969761,
            2130969812,
            2130969813,
            2130969817,

            2130969917,
            2130969918,
            2130969919,

            2130969964,
            2130969976,
            2130969977,
    };
    /**
     * A single id, equal to the last entry of attrIdsY4.
     */
    public static final int[] attrIdsQQ6 = {
            2130969992,
    };
    /**
     * Three smaller ids, at positions 0 to 2.
     */
    public static final int[] attrIdsRR6 = {
            16842754,
            16842994,
            16843087,
    };
    /**
     * 27 ids at positions 0 to 26. 2130969820 to 2130969841 fill positions 0 to 21, so position k
     * there holds 2130969820 plus k. Then come 2130969843 and 2130969844 at 22 and 23, and
     * 2130969846 to 2130969848 at 24 to 26.
     */
    public static final int[] attrIdsSS6 = {
            2130969820,
            2130969821,
            2130969822,
            2130969823,
            2130969824,
            2130969825,
            2130969826,
            2130969827,
            2130969828,
            2130969829,
            2130969830,
            2130969831,
            2130969832,
            2130969833,
            2130969834,
            2130969835,
            2130969836,
            2130969837,
            2130969838,
            2130969839,
            2130969840,
            2130969841,

            2130969843,
            2130969844,

            2130969846,
            2130969847,
            2130969848,
    };
    /**
     * 16 ids at positions 0 to 15. Its last four ids, at 12 to 15, are also in attrIdsDD, at
     * positions 16, 17, 20 and 21 there.
     */
    public static final int[] attrIdsTT6 = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,

            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,

            2130969178,
            2130969187,
            2130969854,
            2130969903,
    };
    /**
     * A single id at position 0.
     */
    public static final int[] attrIdsH7 = {
            2130969898,
    };
    /**
     * 74 ids at positions 0 to 73, so 73 is its last valid index. Seven smaller ids at 0 to 6 are
     * followed by 67 larger ones, beginning with the consecutive values 2130968713 to 2130968723
     * at positions 7 to 17.
     */
    public static final int[] attrIdsJ7 = {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130968713,
            2130968714,
            2130968715,
            2130968716,
            2130968717,
            2130968718,
            2130968719,
            2130968720,
            2130968721,
            2130968722,
            2130968723,
            2130968971,
            2130968972,
            2130968973,
            2130968974,
            2130968975,
            2130968976,
            2130968980,
            2130968981,
            2130969073,
            2130969074,
            2130969075,
            2130969076,
            2130969077,
            2130969078,
            2130969079,
            2130969080,
            2130969088,
            2130969089,
            2130969090,
            2130969091,
            2130969092,
            2130969093,
            2130969095,
            2130969096,
            2130969101,
            2130969202,
            2130969203,
            2130969204,
            2130969205,
            2130969213,
            2130969214,
            2130969215,
            2130969216,
            2130969580,
            2130969581,
            2130969582,
            2130969583,
            2130969584,
            2130969595,
            2130969596,
            2130969597,
            2130969622,
            2130969623,
            2130969624,

            2130969693,
            2130969701,

            2130969766,
            2130969767,
            2130969768,
            2130969769,
            2130969770,
            2130969771,
            2130969772,

            2130969802,
            2130969803,
            2130969804,
    };
    /**
     * Three ids: one smaller id, then the adjacent 2130969081 and 2130969082.
     */
    public static final int[] attrIdsE8 = {
            16842804,
            2130969081,
            2130969082,
    };
    /**
     * 30 ids at positions 0 to 29. 2130968941 to 2130968946 sit at positions 5 to 10 here but at 3
     * to 8 in attrIdsA, and positions 22 to 27 hold the consecutive values 2130969939 to
     * 2130969944.
     */
    public static final int[] attrIdsI8 = {
            16842927,
            16843072,

            2130968732,

            2130968859,
            2130968860,

            2130968941,
            2130968942,
            2130968943,
            2130968944,
            2130968945,
            2130968946,

            2130969384,
            2130969386,

            2130969463,
            2130969488,
            2130969544,
            2130969545,

            2130969609,

            2130969797,
            2130969799,
            2130969800,
            2130969935,

            2130969939,
            2130969940,
            2130969941,
            2130969942,
            2130969943,
            2130969944,
            2130969946,
            2130969947,
    };
    /**
     * Nine ids: seven smaller ones at positions 0 to 6, then 2130968667 and 2130969718.
     */
    public static final int[] attrIdsJ8 = {
            16842804,
            16842904,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,

            2130968667,
            2130969718,
    };
    /**
     * 11 smaller ids at positions 0 to 10. They are the entries of attrIdsI3 from its position 1
     * to 11, each one place earlier here.
     */
    public static final int[] attrIdsK8 = {
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
    };
    /**
     * 11 ids at positions 0 to 10, one smaller id first and ten larger ones ascending.
     */
    public static final int[] attrIdsL8 = {
            16842960,
            2130968655,
            2130968935,
            2130968936,
            2130969059,
            2130969298,
            2130969533,
            2130969585,
            2130969764,
            2130969978,
            2130969980,
    };
    /**
     * Five ids; positions 1 to 4 hold the consecutive values 2130969641 to 2130969644.
     */
    public static final int[] attrIdsM8 = {
            2130968938,
            2130969641,
            2130969642,
            2130969643,
            2130969644,
    };
    /**
     * Five ids: two smaller ones at positions 0 and 1, then 2130969570, 2130969573 and 2130969905.
     */
    public static final int[] attrIdsN8 = {
            16842752,
            16842970,
            2130969570,
            2130969573,
            2130969905,
    };
    /**
     * Three ids. 2130968667 and 2130968668 at positions 1 and 2 also appear together in
     * attrIdsSS2, attrIdsCC3 and attrIdsZ6.
     */
    public static final int[] attrIdsO8 = {
            16842964,
            2130968667,
            2130968668,
    };
    /**
     * A single id, which also opens attrIdsFF2, attrIdsGG2, attrIdsII2 and attrIdsN3.
     */
    public static final int[] attrIdsP8 = {
            16842948,
    };
    /**
     * Three ids at positions 0 to 2; 16842994 at position 1 also opens attrIdsG.
     */
    public static final int[] attrIdsQ8 = {
            16842960,
            16842994,
            16842995,
    };
}
