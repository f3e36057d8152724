/*
 * Declares named int constants, each equal to the number in its own name, in no numeric order;
 * values run from 0 to 55 with 40 and 45 to 47 absent.
 */
package sei;

/**
 * Interface fields are implicitly public static final, so these are compile-time constants usable
 * in switch cases.
 */
public interface SeiCodes {

	int Code35 = 35;
	int Code21 = 21;
	int Code33 = 33;
	int Code49 = 49;
	int Code1 = 1;
	int Code20 = 20;
	int Code18 = 18;
	int Code27 = 27;
	int Code10 = 10;
	int Code31 = 31;
	int Code39 = 39;
	int Code42 = 42;
	int Code44 = 44;
	int Code8 = 8;
	int Code41 = 41;
	int Code15 = 15;
	int Code25 = 25;
	int Code5 = 5;
	int Code24 = 24;
	int Code7 = 7;
	int Code53 = 53;
	int Code13 = 13;
	int Code32 = 32;
	int Code2 = 2;
	int Code14 = 14;
	int Code48 = 48;
	int Code9 = 9;
	int Code30 = 30;
	int Code12 = 12;
	int Code37 = 37;
	int Code4 = 4;
	int Code22 = 22;
	int Code34 = 34;
	int Code0 = 0;
	int Code54 = 54;
	int Code50 = 50;
	int Code51 = 51;
	int Code26 = 26;
	int Code28 = 28;
	int Code52 = 52;
	int Code43 = 43;
	int Code11 = 11;
	int Code19 = 19;
	int Code55 = 55;
	int Code3 = 3;
	int Code17 = 17;
	int Code23 = 23;
	int Code36 = 36;
	int Code16 = 16;
	int Code6 = 6;
	int Code38 = 38;
	int Code29 = 29;

}
