package com.ixtatec.game.math;

/**
 * Fixed point integer math with 12 fractional bits.
 */

public abstract class FP extends Vector2D {
        
	/** The value zero in fixed point. */
	public static final int ZERO   = 0;
	/** The value 0.25 in fixed point. */
	public static final int QUARTER = 1024;
	/** The value 0.5 in fixed point. */
	public static final int HALF   = 2048;
	/** The value 1 in fixed point. */
	public static final int ONE    = 4096;
	/** The value 2 in fixed point. */
	public static final int TWO = 8192;
	/** The value 10. */
	public static final int DECIMAL = 10;
	/** The value 100. */
	public static final int DECIMAL2 = 100;
	/** The value 1000. */
	public static final int DECIMAL3 = 1000;

	/** Mask for the fractional part. */
	public static final int FRACTION_MASK = ONE - 1;
	/** Mask for the decimal part. */
	public static final int DECIMAL_MASK = ~FRACTION_MASK;
										
	/** The value PI in fixed point (3.1415). */
	public static final int PI         = 12867;
	/** The value PI/2 in fixed point (1.570). */
	public static final int PI_OVER_2  = 6433; 
	/** The value 3*PI/2 in fixed point (4.712). */
	public static final int _3_PI_OVER_2 = 19299;
	/** The value 2*PI in fixed point (6.283). */
	public static final int PI_TIMES_2 = 25735;
	/** The value PI/4 in fixed point (0.785). */
	public static final int PI_OVER_4  = PI_OVER_2 / 2;
	
	   /** Decimal exponent */
	public static final int PRECISION    = 12;
	   /** Twice the decimal exponent. */
	public static final int _2_PRECISION = PRECISION << 1;
	   /** Value of exponent e. */
	public static final int E = 11134;
	   
    public static final int ARC_SIN_APROXIMATION = 60;
    private static final int PI_DEGREES = 180;
    
    public static final int  SQRT_TOLERANCE = 3;
    private static final int SQRT_LOOP8 = 40;
    private static final int  SQRT_LOOP1 = 8;
    private static final int SQRT_LOOP2 = 12;
    private static final int SQRT_LOOP3 = 16;
    private static final int SQRT_LOOP4 = 20;
    private static final int SQRT_LOOP5 = 24;
    private static final int SQRT_LOOP6 = 28;
    private static final int SQRT_LOOP7 = 32;
    private static final int  SQRT_STEP1 = 409600;
    private static final int SQRT_STEP2 = 4096000;
    private static final int SQRT_STEP3 = 40960000;
    private static final int SQRT_STEP4 = 409600000;
    
    private static final long SQRT_STEP5 = 4096000000L;
    private static final long SQRT_STEP6 = 40960000000L;
    private static final long SQRT_STEP7 = 4096000000000L;

    static final int  CK1 = 145;
    static final int CK2 = 2034; 
    static final int SK1 = 31;
    static final int SK2 = 680;
    static final int AS1 = -76; 
    static final int AS2 = 304;
    static final int AS3 = 868;
    static final int AS4 = 6433;  		   			   			   			   
    static final int AT1 = 85;
    static final int AT2 = 348; 
    static final int AT3 = 737;   
    static final int AT4 = 1352;
    static final int AT5 = 4095;   
    static final int TK1 = 832;
    static final int TK2 = 1300;

    // last index of the square root table
    private static final int MAX_SQRT_TABLE = 255;
    // the max amount of fractional digits in the decimal string
    // representation produced by toString
    private static final int MAX_FRACTIONAL_DIGITS = 12;
    // = 10**MAX_FRACTIONAL_DIGITS
    private static final long POW_10_MAX_FRACTIONAL_DIGITS = 1000000000000L;
    private static short cosTable[];
    public static  int prevSqrtArcSin;
	private static long[] sqrtTable;
	
	

    /**
     * Must run before any square root that reaches the table path (sqrtTable, or sqrt and sqrtS
     * between ONE and 255*ONE), because sqrtTable stays null until then. cosTable is built
     * separately by initCosTable.
     */
    public static final void initFixedPoint12() {
		initSqrtTable();
    }

    /**
     * This reads fpNum as integer thousandths, not as 12-bit fixed point: 12345 gives "12.345" and
     * -5 gives "-0.005".
     */
    public static String toString1(int fpNum)  {
    	int fraction = Math.abs(fpNum % DECIMAL3);
    	String sfraction;
    	if (fraction < 10) {
    		sfraction = "00" + fraction;
    	} else if (fraction < 100) {
    		sfraction = "0" + fraction;
    	} else {
    		sfraction = "" + fraction;
    	}

    	// The sign is added by hand because a value in (-1000, 0) divides to 0, which would drop
    	// the minus.
    	return (fpNum < 0 ? "-" : "")
    	+ "" + Math.abs(fpNum / DECIMAL3) + "." + sfraction;
    }

    
    public static final long mulDivL(long x, long y, long div) {     
    	return x * y / div; 	    	
    }
    /**
     * Converts FixedPoint number to String.
     * @param fpNum FixedPoint number.
     * @return String representation of the FixedPoint number.
     */
    public static String toString(int fpNum)  {
    	boolean isNegative = false;
    	if(fpNum<0){
    		isNegative=true;
    		fpNum = -fpNum;
    	}
    	
		
		//cut integral part
        int decimal=fpNum>> PRECISION;
		//get the fractional part
        int fraction=fpNum&(ONE-1);

        // compute the decimal representation
		long upscaledFraction = ((fraction * POW_10_MAX_FRACTIONAL_DIGITS)
		    >> PRECISION);
        // fraction is below 4096, so fraction * 10^12 fits in a long. For example HALF gives 2048
        // * 10^12 >> 12 = 500000000000, which is then trimmed to "5".
        StringBuffer s = new StringBuffer();
		s.insert(0,upscaledFraction);
		// pad the fraction with leading zeroes up to MAX_FRACTIONAL_DIGITS digits
		int leadingZerosNeeded = MAX_FRACTIONAL_DIGITS - s.length();
		while (leadingZerosNeeded-- > 0) {
		    s.insert(0, '0');
		}
		// discard trailing zeroes since there is no point to them
		int firstTrailingZero = s.length();
		// When the fraction is zero the scan stops at index 0 and setLength(1) keeps a single '0',
		// so whole numbers print as "3.0".
		while (firstTrailingZero > 0) {
		    firstTrailingZero--;
		    if (s.charAt(firstTrailingZero) != '0') {
			break;
		    }
		}
		s.setLength(firstTrailingZero + 1);

		s
		    .insert(0, '.')
		    .insert(0, decimal)
		;
		if(isNegative){
			s.insert(0, '-');
		}
		return s.toString();
    }
 
    /**
     * Converts a fixedpoint value to an int value.
     * @param x fixedpoint value
     * @return int value
     */
    public static final int toInt(int x) {
    	// The arithmetic shift floors toward negative infinity, so -0.5 (-2048) gives -1, not 0.
    	return x >> PRECISION;
    }
    
    /**
     * Converts a fixedpoint value to an int value.
     * @param x fixedpoint value
     * @return int value
     */
    public static final int toInt(long x) {
    	return (int) (x >> PRECISION);
    }
    
    /**
     * Converts Integer to FixedPoint format.
     * @param x number to convert.
     * @return FixedPoint number.
     */
    public static final int toFixedPoint(int x) {
    	// |x| must stay below 2^19 (524288) or the high bits shift out of the int.
    	return x << PRECISION;
    }
   
    /**
     * Accepts digits, one '.' or ',' and a leading '-'. Any other character, a second separator or
     * a '-' after position 0 returns 0. An empty string also gives 0.
     */
    public static int toFixedPoint(String init){
    	boolean comma=false;
    	boolean neg=false;
    	long before=0;
    	long after=0;
    	long commaPos=1;
    	for(int pos=0;pos<init.length();pos++){
    		switch(init.charAt(pos)){
    		
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
			case '0':
				if(comma){
					commaPos *=10;
					after *=10;
					after+=init.charAt(pos)-'0';
				}
				else {
					before *=10;
					before+=init.charAt(pos)-'0';
				}
				break;
			case ',':
			case '.':
				if(comma)
					 return 0;
				comma=true;
				break;
			case '-':
				if(pos!=0)
					 return 0;
				neg=true;
				break;
			default:
				return 0;
    		}
    	}
    	before <<=PRECISION;
    	after <<=PRECISION;
    	// after is smaller than commaPos, so after/commaPos is below ONE and can be OR-ed into the
    	// integer bits. For example "1.5" gives 4096 | (20480 / 10) = 6144.
    	int retVal=(int)(before |(after/commaPos));
    	if(neg){
    		retVal =-retVal;
    	}
    	return retVal;
        
    }
  
    /**
     * Computes x * y / div.
     * @param x first factor.
     * @param y second factor.
     * @param div divider.
     * @return x * y / div.
     */
    public static final int mulDiv(int x, int y, int div) {     
    	// The long product keeps x*y from overflowing before the division. A div of 0 throws
    	// ArithmeticException.
    	return (int)( ((long)x) * y / div); 	    	
    }

    public static final int multiplyS(int x, int y) {
    	// The product is taken in int, so the raw x*y must stay below 2^31: 8.0 * 8.0 (2^30) fits,
    	// 16.0 * 8.0 (2^31) does not.
    	return x * y >> PRECISION;
	}
    
    /**
     * Computes the product of x and y.
     * @param x FP number.
     * @param y FP number.
     * @return the product of x and y.
     */
    public static final int multiply(int x, int y) {     
    	return (int)( ((long)x) * y >> PRECISION); 	    	
    }

    /**
     * Computes the product of x and y.
     * @param x FP number.
     * @param y FP number.
     * @return the product of x and y.
     */
    public static final long multiplyL(long x, long y) {     
		return x * y >> PRECISION;
	}
	
    /**
     * Computes the division of x by y.
     * @param x dividend.
     * @param y divider.
     * @return the result of the division.
     */
    public static final int divideL(long x, long y) {
		// x << 24 requires |x| below 2^39 to stay within the long.
		return (int) (((x << (PRECISION<<1)) / y)>>PRECISION);
	}
	/**
	 * Computes the division of x by y.
	 * @param x dividend.
	 * @param y divider.
	 * @return the result of the division.
	 */
	public static final int divide(int x, int y) {
		// divide(ONE, TWO) = 4096 * 4096 / 8192 = 2048 (0.5). A y of 0 throws ArithmeticException.
		return (int) ((((long) x) << PRECISION) / (long) y);
	}
	/**
	 * Computes the modulus of x by y. Equivalent to the operator %.
	 * @param x dividend.
	 * @param y divider.
	 * @return the modulus of x by y.
	 */
	public static final int modulus(int x, int y) {
		// The shift floors the quotient, so for y > 0 a negative x gives a non-negative result,
		// unlike %. For example modulus(-ONE, 3*ONE) is 2.0. sin and cos rely on this to land in
		// [0, 2*PI).
		int z = divide(x, y);
		// z is converted to an integer value and then reconverted to FP by
		// masking its 12 fractional bits.
		z = multiply(z >> PRECISION << PRECISION, y);
		return x - z;
	}
    
		
    public static final int modulus2PI(int x) {
    	do{
        // Adding 1000 turns keeps moderately negative x positive before the %. For x below
        // -25735000 the result is still negative and the loop adds again.
        x = (x + PI_TIMES_2*1000) % PI_TIMES_2;
     
    	}while(x<0);
    	return x;
    } 

    	
	/**
	 * Square root of a fixed point long value by Newton iteration.
	 */
	public static int sqrtL(long x, int initValue)
	{
	    long s,t;
	    
	    // Larger x get more Newton iterations, since the default start (x+1)/2 is further from the
	    // root.
	    int n = SQRT_LOOP1;
	    if (x < SQRT_STEP1 )
	     {
	     	n = SQRT_LOOP1;
		} 
	    else  
	    	if (x < SQRT_STEP2 )
	     {
	     	n = SQRT_LOOP2;
		} 
		 else 
	    if (x < SQRT_STEP3 )
	    {
	    	n = SQRT_LOOP3;
		} 
		 else 
	    if (x < SQRT_STEP4 )
	    {
	    	n = SQRT_LOOP4;
		} 
		 else 
	    if (x < SQRT_STEP5 )
	    {
	    	n = SQRT_LOOP5;
		} 
		 else 
	    if (x < SQRT_STEP6 )
	    {
	    	n = SQRT_LOOP6;
		}else 
			    if (x < SQRT_STEP7 )
			    {
			    	n = SQRT_LOOP7;
				} 
	    else{
	    	n = SQRT_LOOP8;
	    }
	    if(initValue>0){
	    	s=initValue;
	    }else{
		    // (x+ONE)>>1 is (x+1)/2 in fixed point. A positive initValue replaces it as a warm
		    // start.
		    s=(x+ONE)>>1;
	    }
	    for(int i=0;i<n;i++){	    	
	    	// t = x/s in fixed point, and the average of s and t is the Newton step.
	    	t = (x<<PRECISION)/s;
	    	s = (s+t)>>1;  
	    	if(s>t){
	    		// Once s and t differ by at most SQRT_TOLERANCE they are averaged once more and
	    		// iteration stops early.
	    		if(s-t <= SQRT_TOLERANCE){
	    			s = (s+t)>>1;
	    			break;
	    		}
	    	}
	    	else{
	    		if(t-s <= SQRT_TOLERANCE){
	    			s = (s+t)>>1;
	    			break;
	    		}
	    	}	    	
	    }
	    
	    
	    return (int)s;
	}
	
	
	public static int sqrtS(int x, int initValue)
	{
		int s,t;
		// larger values would overflow the int shift below
		if(x+ONE>524287){
			// 524287 is 2^19 - 1. Below it x << 12 still fits in an int.
			s=sqrt(x, initValue);
		}
		else
			if(x<=ONE || x >=255*ONE){
		    int n = SQRT_LOOP1;
		    if (x > SQRT_STEP1 ){
		     	n = SQRT_LOOP2;
		    } 
		    if (x > SQRT_STEP2 ){
		     	n = SQRT_LOOP3;
		    }
		    if(initValue>0){
		    	s=initValue;
		    }else{
			    s=(x+ONE)>>1;
		    }
		    for(int i=0;i<n;i++){		    	
		    	t = (x<<PRECISION)/s;
		    	s = (s+t)>>1;  
		    	if(s>t){
		    		if(s-t <= SQRT_TOLERANCE){
		    			s = (s+t)>>1;
		    			return s;
		    		}
		    	}
		    	else{
		    		if(t-s <= SQRT_TOLERANCE){
		    			s = (s+t)>>1;
		    			return s;
		    		}
		    	}	    	
		    }
		}
		else{
			s = sqrtTable(x);
		}
		return s;
	}
	public static int sqrt(int x, int initValue)
	{
		int s,t;
			if(x<=ONE || x >=255*ONE){
		    int n = SQRT_LOOP1;
		    if (x > SQRT_STEP1 ){
		     	n = SQRT_LOOP2;
		    } 
		    if (x > SQRT_STEP2 ){
		     	n = SQRT_LOOP3;
		    }
		    if(initValue>0){
		    	s=initValue;
		    }else{
			    s=(x+ONE)>>1;
		    }
		    for(int i=0;i<n;i++){	    	
		    	// The shift is done in long so that x up to the int range does not overflow.
		    	t = (int)((((long) x)<<PRECISION)/s);
		    	s = (s+t)>>1;  
		    	if(s>t){
		    		if(s-t <= SQRT_TOLERANCE){
		    			s = (s+t)>>1;
		    			return s;
		    		}
		    	}
		    	else{
		    		if(t-s <= SQRT_TOLERANCE){
		    			s = (s+t)>>1;
		    			return s;
		    		}
		    	}	    	
		    }
		}
		else{
			s = sqrtTable(x);
		}
		return s;
	}
	
    /**  
     * Compute the rounded value.
     * @param n value to round.
     * @return rounded value.
     */
 public static int round(int n) {
		int retVal;
		
		if (n>0) {			
			// Bit 11 is the 0.5 bit, so ties round away from zero: 1.5 (6144) gives 2.0 (8192),
			// -1.5 gives -2.0, and 1.25 gives 1.0.
			retVal = (n & (1<<(PRECISION-1))) != 0?((n + ONE) >> PRECISION) << PRECISION:(n >> PRECISION) << PRECISION;
		}else{
			retVal = -(((-n)&(1<<(PRECISION-1))) != 0?(((-n) + ONE) >> PRECISION) << PRECISION:((-n) >> PRECISION) << PRECISION);			
		}
		return retVal;
	}
	
    /*
     * Polynomial approximation of the sine.
     */
   public static int sin(int f) {

        // modulus returns [0, 2*PI) even for negative angles, which the folding below requires.
        f = modulus(f, PI_TIMES_2);
        
        int sign = 1;
       
        // The angle is folded into [0, PI/2] and the sign is kept apart, so the odd polynomial
        // only sees small f.
        if (f> PI_OVER_2 && f <= PI){
            f = PI - f;
            
        }else
            if(f > PI && f <=PI + PI_OVER_2){
                f = f - PI;
                sign = -1;
                
            }else if(f> PI + PI_OVER_2){
                f = PI_TIMES_2 - f - 1;
                sign = -1;
            }
             
        // With f at most PI_OVER_2 (6433), f*f is about 4.1e7, so the int products in multiplyS
        // cannot overflow.
        int t= multiplyS(f,f);  

        int result = SK1;
               
        result = multiplyS(t, result) - SK2;
        result = multiplyS(result, t) + ONE;
        result = multiplyS(result, f);
       
        return  sign * result;            
    }
  
    public static int cos(int f) {

        f = modulus(f, PI_TIMES_2);
        
        int sign = 1;
       
        // The angle is folded into [0, PI/2]. Quadrants two and three negate, and quadrant four
        // mirrors without a sign change.
        if (f> PI_OVER_2 && f <= PI){
            f = PI - f;
            sign = -1;
        }else
            if(f > PI_OVER_2 && f <=PI + PI_OVER_2){
                f = f - PI;
                sign = -1;
            } else if(f> PI + PI_OVER_2){
               f = PI_TIMES_2 - f - 1;
            }
        
        int t=multiplyS(f,f);  
        
        int result = CK1;
        
        // Even polynomial in f, so the sign of the folded f does not matter.
        result = multiplyS(result, t) - CK2;
        result = multiplyS(result, t) + ONE;
        
        return  sign * result;            
    }

    
    // cosine over [0, PI/2] in 256 steps
    public static void initCosTable() {     
    	cosTable = new short[]{4096, 4095, 4095, 4095, 4095, 4095, 4094, 4094, 4093, 4093, 4092, 4092, 4091, 4090, 4089,
                4088, 4087, 4086, 4085, 4084, 4083, 4082, 4080, 4079, 4078, 4076, 4074, 4073, 4071, 4069, 4067, 4065,
                4064, 4061, 4059, 4057, 4055, 4053, 4050, 4048, 4046, 4043, 4040, 4038, 4035, 4032, 4030, 4027, 4024,
                4021, 4018, 4014, 4011, 4008, 4005, 4001, 3998, 3994, 3991, 3987, 3983, 3980, 3976, 3972, 3968, 3964,
                3960, 3956, 3952, 3948, 3943, 3939, 3934, 3930, 3925, 3921, 3916, 3911, 3907, 3902, 3897, 3892, 3887,
                3882, 3877, 3872, 3866, 3861, 3856, 3850, 3845, 3839, 3834, 3828, 3822, 3817, 3811, 3805, 3799, 3793,
                3787, 3781, 3774, 3768, 3762, 3756, 3749, 3743, 3736, 3730, 3723, 3716, 3709, 3703, 3696, 3689, 3682,
                3675, 3668, 3661, 3653, 3646, 3639, 3631, 3624, 3617, 3609, 3601, 3594, 3586, 3578, 3571, 3563, 3555,
                3547, 3539, 3531, 3522, 3514, 3506, 3498, 3489, 3481, 3473, 3464, 3455, 3447, 3438, 3429, 3421, 3412,
                3403, 3394, 3385, 3376, 3367, 3358, 3349, 3339, 3330, 3321, 3311, 3302, 3292, 3283, 3273, 3264, 3254,
                3244, 3234, 3225, 3215, 3205, 3195, 3185, 3175, 3164, 3154, 3144, 3134, 3123, 3113, 3103, 3092, 3082,
                3071, 3060, 3050, 3039, 3028, 3018, 3007, 2996, 2985, 2974, 2963, 2952, 2941, 2930, 2918, 2907, 2896,
                2884, 2873, 2862, 2850, 2839, 2827, 2816, 2804, 2792, 2780, 2769, 2757, 2745, 2733, 2721, 2709, 2697,
                2685, 2673, 2661, 2649, 2636, 2624, 2612, 2600, 2587, 2575, 2562, 2550, 2537, 2525, 2512, 2499, 2487,
                2474, 2461, 2448, 2435, 2423, 2410, 2397, 2384, 2371, 2358, 2344, 2331, 2318, 2305, 2292, 2278, 2265,
                2252, 2238, 2225, 2212, 2198, 2185, 2171, 2157, 2144, 2130, 2116, 2103, 2089, 2075, 2061, 2048, 2034,
                2020, 2006, 1992, 1978, 1964, 1950, 1936, 1922, 1907, 1893, 1879, 1865, 1850, 1836, 1822, 1808, 1793,
                1779, 1764, 1750, 1735, 1721, 1706, 1692, 1677, 1663, 1648, 1633, 1619, 1604, 1589, 1574, 1560, 1545,
                1530, 1515, 1500, 1485, 1470, 1455, 1440, 1425, 1410, 1395, 1380, 1365, 1350, 1335, 1320, 1305, 1290,
                1274, 1259, 1244, 1229, 1213, 1198, 1183, 1167, 1152, 1137, 1121, 1106, 1091, 1075, 1060, 1044, 1029,
                1013, 998, 982, 967, 951, 935, 920, 904, 889, 873, 857, 842, 826, 810, 795, 779, 763, 748, 732, 716,
                700, 684, 669, 653, 637, 621, 605, 590, 574, 558, 542, 526, 510, 494, 479, 463, 447, 431, 415, 399, 383,
                367, 351, 335, 319, 303, 287, 271, 255, 239, 223, 207, 191, 176, 160, 144, 128, 112, 96, 80, 64, 48, 32,
                16, 0};
        
    }
   
    


    public static int tan(int f) {
        
        // f not too high
        int t = multiply(f,f);  
        
        // This uses the long-based multiply, unlike sin and cos.
        int result = TK1;
        
        result = multiply(result, t) + TK2;
        result = multiply(result, t) + ONE;
        result = multiply(result, f);
        
        return  result;            
    }
   
    public static int arcTan(int f) {
        
        // f not too high
        int t = multiplyS(f,f);  
        
        // multiplyS(f,f) overflows once |f| reaches 46341 raw (about 11.3), so inputs must stay
        // below that.
        int result = AT1;
        
        result = multiplyS(result, t) - AT2;
        result = multiplyS(result, t) + AT3;
        result = multiplyS(result, t) - AT4;
        result = multiplyS(result, t) + AT5;
        result = multiplyS(result, f);
        
        return  result;            
    }
    
   
    
    public static int arcSin(int f, boolean bMemoratePrevResult) {
    	
    	// With true, the previous root seeds the Newton start and the new root is stored in the
    	// static prevSqrtArcSin for the next call. With false, -1 selects the default start. ONE -
    	// f must be non-negative.
    	int fRoot=sqrtS(ONE-f,bMemoratePrevResult?prevSqrtArcSin:-1);
    	if(bMemoratePrevResult){
    		prevSqrtArcSin=fRoot;
    	}
        // f not too high
        
        
        int result = AS1;
        result = multiplyS(result, f) + AS2;
        result = multiplyS(result, f) - AS3;
        result = multiplyS(result, f) + AS4;
        // arcCos returns the product that this subtracts from PI_OVER_2. With false, arcSin(f) +
        // arcCos(f) equals PI_OVER_2.
        result =  PI_OVER_2 - multiplyS(fRoot,result);
       
        return  result;            
    }
    public static int arcCos(int f) {
    	
    	int fRoot=sqrtS(ONE-f,-1);
        // f not too high
        
        
        int result = AS1;
        result = multiplyS(result, f) + AS2;
        result = multiplyS(result, f) - AS3;
        result = multiplyS(result, f) + AS4;
        result = multiplyS(fRoot,result);
       
        return  result;            
    }
    
    public static int toDegrees(int fpRadians) {
        // toDegrees(PI) = divide(180*12867, 12867) = 180 << 12 = 180.0. 180 * fpRadians must fit
        // in an int.
        return divide(PI_DEGREES * fpRadians, PI);
    }
    public static int toRadians(int fpDegrees) {
        return multiply(PI, fpDegrees) / PI_DEGREES;
    }

	// table of 65536 * sqrt(i)
	public static void initSqrtTable() {
		sqrtTable = new long[]{0L, 65536L, 92682L, 113512L, 131072L, 146543L, 160530L, 173392L, 185364L, 196608L,
                207243L, 217358L, 227023L, 236293L, 245213L, 253820L, 262144L, 270212L, 278046L, 285665L, 293086L,
                300324L, 307391L, 314300L, 321060L, 327680L, 334169L, 340535L, 346784L, 352922L, 358955L, 364889L,
                370728L, 376476L, 382137L, 387716L, 393216L, 398640L, 403991L, 409272L, 414486L, 419635L, 424722L,
                429748L, 434717L, 439629L, 444487L, 449292L, 454047L, 458752L, 463410L, 468021L, 472587L, 477109L,
                481589L, 486028L, 490427L, 494786L, 499107L, 503392L, 507640L, 511853L, 516031L, 520176L, 524288L,
                528368L, 532417L, 536435L, 540424L, 544383L, 548314L, 552216L, 556091L, 559940L, 563762L, 567558L,
                571330L, 575076L, 578798L, 582497L, 586172L, 589824L, 593454L, 597061L, 600647L, 604212L, 607756L,
                611279L, 614782L, 618265L, 621729L, 625174L, 628599L, 632006L, 635395L, 638766L, 642119L, 645455L,
                648773L, 652075L, 655360L, 658629L, 661881L, 665118L, 668339L, 671544L, 674734L, 677910L, 681070L,
                684216L, 687347L, 690465L, 693568L, 696657L, 699733L, 702795L, 705844L, 708880L, 711903L, 714913L,
                717911L, 720896L, 723869L, 726829L, 729778L, 732715L, 735640L, 738553L, 741455L, 744346L, 747225L,
                750094L, 752951L, 755798L, 758634L, 761460L, 764275L, 767079L, 769874L, 772658L, 775432L, 778197L,
                780952L, 783697L, 786432L, 789158L, 791875L, 794582L, 797280L, 799969L, 802649L, 805320L, 807982L,
                810636L, 813280L, 815917L, 818544L, 821164L, 823775L, 826378L, 828972L, 831559L, 834137L, 836708L,
                839270L, 841825L, 844372L, 846912L, 849444L, 851968L, 854485L, 856994L, 859497L, 861991L, 864479L,
                866960L, 869433L, 871900L, 874359L, 876812L, 879258L, 881697L, 884129L, 886555L, 888974L, 891386L,
                893792L, 896191L, 898584L, 900971L, 903351L, 905726L, 908093L, 910455L, 912811L, 915160L, 917504L,
                919842L, 922173L, 924499L, 926819L, 929133L, 931442L, 933744L, 936041L, 938333L, 940619L, 942899L,
                945174L, 947443L, 949707L, 951965L, 954219L, 956466L, 958709L, 960946L, 963179L, 965406L, 967627L,
                969844L, 972056L, 974263L, 976464L, 978661L, 980853L, 983040L, 985222L, 987399L, 989572L, 991740L,
                993903L, 996061L, 998215L, 1000364L, 1002508L, 1004648L, 1006783L, 1008914L, 1011040L, 1013162L,
                1015279L, 1017392L, 1019501L, 1021605L, 1023705L, 1025801L, 1027892L, 1029979L, 1032062L, 1034141L,
                1036215L, 1038286L, 1040352L, 1042414L, 1044472L, 1046526L, 1048576L};
	}
    /**
     * Returns 0 for x <= 0. The table holds 65536*sqrt(i), which is 16 times fixed point, hence
     * the final >> 4.
     */
    public static int sqrtTable(int x) {
		if (x <= 0) {
		    return 0;
		}
		int sh = 0;
		int index;
		int mask = 1 << 30;
		// values outside the table range are normalized first
		if (x > 255 * ONE || x < ONE)
		{
		    int bit = 30;
		    // find the highest set bit pair
		    for (; bit >= 0 && (x & mask) < 1; mask = mask >> 2 | mask >> 1, bit -= 2)
		    {
		    }
		    // normalized index and residue shift
		    sh = ((bit - 18) >> 1);
		    if (bit >= 8) {
				bit -= 6;
				index  =	 x >> bit;
			}else {
				bit = 6 - bit;
				index  =	 x << bit;
			}
		} else{
			// For ONE <= x <= 255*ONE the index is the integer part. The table ends at sqrt(256),
			// so index + 1 stays in range.
			index = x >> (PRECISION);
		}
		// For example x = 4*ONE gives v = 131072 and weight 0, so the result is 131072 >> 4 = 8192
		// (2.0).
		long v=sqrtTable[index];
		long vNext=sqrtTable[index + 1];
		long fraction = ((x & FRACTION_MASK) << 4);
		// The 12 fraction bits are reduced to a weight 0..127 for linear interpolation between the
		// two neighbours.
		long t1=fraction>>9;
		long t2=  (128-t1)*v+(t1)*vNext;
		t2 = (t2/ (128));
		if (sh > 0) {
		    		t2 = (t2 << sh);
		} else if (sh < 0) {
	    		// 1 + ~sh equals -sh, so a negative sh shifts right by |sh|.
	    		t2 = (t2 >> (1 + ~sh));
		}
		  
		return (int)(t2>>4);
    }
}
