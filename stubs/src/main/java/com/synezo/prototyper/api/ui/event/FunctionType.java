// Stand-in for the host program's API: the kinds of function an expression can call.
package com.synezo.prototyper.api.ui.event;

/**
 * The kind of a function. Data functions (FADDTO to FEMPTY) work on data masters and data views;
 * the others compare, combine or compute their parameters.
 */
public enum FunctionType {
    FADDTO, FREMOVEFROM, FPREVIOUSPAGE, FFIRSTPAGE, FNEXTPAGE, FLASTPAGE, FMODIFY, FNEW, FDELETE, FGETVALUE, FGETSELECTEDVALUE, FCOUNTDATA, FAVGDATA, FSELECTDISTINCT, FFILTERDISTINCT, FFILTER, FMAXDATA, FMINDATA, FSELECT, FSORT, FSUMDATA, FEMPTY,
    FEQUALS, FNOTEQUALS, FGREATER, FGREATEREQUALS, FLESS, FLESSEQUALS, FAND, FOR, FNOT, FCONCAT, FREGEXP, FPLUS, FMINUS, FMULTIPLY, FDIVIDE;
}
