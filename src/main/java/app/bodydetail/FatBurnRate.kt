package app.bodydetail

/** The fat-burning heart-rate band of a body report. */
class FatBurnRate
